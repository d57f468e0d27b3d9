/*
 * Spring Data repository for SimulationRule keyed by its Long ruleId, giving CRUD, paging and
 * Specification queries.
 */
package com.ai.bss.terminal.message.spec.repository;

import com.ai.bss.terminal.message.spec.model.SimulationRule;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface SimulationRuleRepository extends JpaRepository<SimulationRule, Long>, JpaSpecificationExecutor<SimulationRule> {
}
