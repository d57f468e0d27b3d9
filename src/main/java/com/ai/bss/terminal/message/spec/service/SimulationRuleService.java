/*
 * Sets the contract for simulation rules: save, a field-merging update, delete, filtered paging
 * and two findByRuleId overloads that take either a bare id or an entity carrying one. findForPage
 * reports its total by writing it into the PageInfo argument.
 */
package com.ai.bss.terminal.message.spec.service;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.terminal.message.spec.model.SimulationRule;

import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public interface SimulationRuleService {

    public SimulationRule saveSimulationRule(SimulationRule simulationRule);

    public SimulationRule updateSimulationRule(SimulationRule simulationRule);

    @Transactional(rollbackFor = Exception.class)
    public void deleteSimulationRule(SimulationRule simulationRule);

    public List<SimulationRule> findForPage(SimulationRule simulationRule, PageInfo pageInfo);

    public SimulationRule findByRuleId(Long ruleId);

    public SimulationRule findByRuleId(SimulationRule simulationRule);
}
