/*
 * Implements SimulationRuleService on top of SimulationRuleRepository. Plain saves go straight to
 * repository save. Update and delete first load the stored rule through findByRuleId(Long) and
 * throw BaseException when the id is missing or no row exists. Update copies only non-null
 * incoming fields onto the loaded entity, so a null can never clear a stored value. findForPage
 * turns the non-null filter fields into a JPA Criteria conjunction, runs it paged, and records the
 * overall total into the caller's PageInfo.
 */
package com.ai.bss.terminal.message.spec.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.terminal.message.spec.model.SimulationRule;
import com.ai.bss.terminal.message.spec.repository.SimulationRuleRepository;
import com.ai.bss.terminal.message.spec.service.SimulationRuleService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Repository;

@Repository
public class SimulationRuleServiceImpl implements SimulationRuleService {

    @Autowired
    SimulationRuleRepository simulationRuleRepository;

    @Override
    public SimulationRule saveSimulationRule(SimulationRule simulationRule) {
        // The instance returned by save is the one to use afterwards, since Spring Data save may
        // return a different instance from its argument.
        simulationRule =  simulationRuleRepository.save(simulationRule);
        return simulationRule;
    }

    @Override
    public SimulationRule updateSimulationRule(SimulationRule simulationRule) {
        if(simulationRule == null  || simulationRule.getRuleId() == null){
            throw new BaseException("ruleId不能为空");
        }
        SimulationRule simulationRuleOld = findByRuleId(simulationRule.getRuleId());
        if(simulationRuleOld == null){
            throw new BaseException("ruleId对应的规则不存在");
        }
        // Each field keeps its old value when the incoming one is null. For example, ruleName "A"
        // with null remarks sets ruleName to A and leaves remarks unchanged. An empty string is
        // not null, so it does overwrite.
        simulationRuleOld.setChaSpecId( simulationRule.getChaSpecId() == null ? simulationRuleOld.getChaSpecId() : simulationRule.getChaSpecId());
        simulationRuleOld.setChaSpecCode( simulationRule.getChaSpecCode() == null ? simulationRuleOld.getChaSpecCode() : simulationRule.getChaSpecCode());
        simulationRuleOld.setChaSpecValCode( simulationRule.getChaSpecValCode() == null ? simulationRuleOld.getChaSpecValCode() : simulationRule.getChaSpecValCode());
        simulationRuleOld.setChaSpecValue( simulationRule.getChaSpecValue() == null ? simulationRuleOld.getChaSpecValue() : simulationRule.getChaSpecValue());
        simulationRuleOld.setDerivationFormula( simulationRule.getDerivationFormula() == null ? simulationRuleOld.getDerivationFormula() : simulationRule.getDerivationFormula());
        simulationRuleOld.setMessageSpecId( simulationRule.getMessageSpecId() == null ? simulationRuleOld.getMessageSpecId() : simulationRule.getMessageSpecId());
        simulationRuleOld.setRemarks( simulationRule.getRemarks() == null ? simulationRuleOld.getRemarks() : simulationRule.getRemarks());
        simulationRuleOld.setRuleName( simulationRule.getRuleName() == null ? simulationRuleOld.getRuleName() : simulationRule.getRuleName());
        simulationRuleOld.setSpecId( simulationRule.getSpecId() == null ? simulationRuleOld.getSpecId() : simulationRule.getSpecId());


        // The loaded entity is saved rather than the argument, so the stored ruleId is kept and
        // the unmerged input is never persisted.
        simulationRule =  simulationRuleRepository.save(simulationRuleOld);
        return simulationRule;
    }

    @Override
    public void deleteSimulationRule(SimulationRule simulationRule) {
        if(simulationRule == null  || simulationRule.getRuleId() == null){
            throw new BaseException("ruleId不能为空");
        }
        // The rule is loaded before deleting so that an unknown ruleId is reported as
        // BaseException.
        SimulationRule simulationRuleOld = findByRuleId(simulationRule.getRuleId());
        if(simulationRuleOld == null){
            throw new BaseException("ruleId对应的规则不存在");
        }
        simulationRuleRepository.delete(simulationRuleOld);
    }

    @Override
    public List<SimulationRule> findForPage(SimulationRule simulationRule, PageInfo pageInfo) {
        // The anonymous Specification captures the filter object, and a null filter adds no
        // predicates.
        Specification<SimulationRule> specification = new Specification<SimulationRule>() {
            @Override
            public Predicate  toPredicate( Root<SimulationRule> root,
                                          CriteriaQuery<?> criteriaQuery,  CriteriaBuilder criteriaBuilder) {
                List<Predicate> list = new ArrayList<>();

                // Ids and chaSpecCode match exactly and are checked only for null, so an empty
                // chaSpecCode still filters for "". ruleName uses isEmpty instead.
                if (simulationRule != null && simulationRule.getSpecId() != null) {
                    list.add(criteriaBuilder.equal(root.get("specId"), simulationRule.getSpecId()));
                }
                if (simulationRule != null && simulationRule.getChaSpecId() != null) {
                    list.add(criteriaBuilder.equal(root.get("chaSpecId"), simulationRule.getChaSpecId()));
                }
                if (simulationRule != null && simulationRule.getMessageSpecId() != null) {
                    list.add(criteriaBuilder.equal(root.get("messageSpecId"), simulationRule.getMessageSpecId()));
                }
                if (simulationRule != null && simulationRule.getChaSpecCode() != null) {
                    list.add(criteriaBuilder.equal(root.get("chaSpecCode"), simulationRule.getChaSpecCode()));
                }
                if (simulationRule != null && !StringUtils.isEmpty(simulationRule.getRuleName())) {
                    // ruleName "temp" becomes LIKE '%temp%'. Any % or _ in the input is not
                    // escaped and acts as a wildcard.
                    list.add(criteriaBuilder.like(root.get("ruleName"), "%" + simulationRule.getRuleName() + "%"));
                }

                // With no filters the array is empty, and criteriaBuilder.and of nothing is a true
                // conjunction, so every row matches.
                Predicate[] p = new Predicate[list.size()];
                return criteriaBuilder.and(list.toArray(p));
            }
        };

        // PageRequest counts pages from 0, which the controller has already allowed for by
        // subtracting 1.
        Pageable pageable = new PageRequest(pageInfo.getPageNumber(), pageInfo.getPageSize());
        Page<SimulationRule> simulationRulePage = simulationRuleRepository.findAll(specification, pageable);
        // getTotalElements counts all matching rows across pages. Callers read it from pageInfo
        // after this method returns.
        pageInfo.setTotalNumber(simulationRulePage.getTotalElements());
        return simulationRulePage.getContent();
    }

    @Override
    public SimulationRule findByRuleId(Long ruleId) {
        // This overload and the entity overload below behave the same: a null id throws, and an
        // absent row returns null rather than throwing.
        if(ruleId == null){
            throw new BaseException("ruleId不能为空！");
        }
        Optional<SimulationRule> optionalSimulationRule = simulationRuleRepository.findById(ruleId);
        if( optionalSimulationRule.isPresent()){
            return optionalSimulationRule.get();
        }
        return null;
    }

    @Override
    public SimulationRule findByRuleId(SimulationRule simulationRule) {
        if(simulationRule == null || simulationRule.getRuleId() == null){
            throw new BaseException("ruleId不能为空！");
        }
        Optional<SimulationRule> optionalSimulationRule = simulationRuleRepository.findById(simulationRule.getRuleId());
        if( optionalSimulationRule.isPresent()){
            return optionalSimulationRule.get();
        }
        return null;
    }

}
