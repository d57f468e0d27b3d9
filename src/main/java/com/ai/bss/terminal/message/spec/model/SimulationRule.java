/*
 * JPA entity for one simulation rule. It holds a database-generated ruleId and a set of ids,
 * codes, a value, a formula and free text, all reached through plain getters and setters that
 * check nothing.
 */
package com.ai.bss.terminal.message.spec.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class SimulationRule {

    /**
     * Filled by the database's identity column on insert, so a rule built in code has a null id
     * until it is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long ruleId;

    /**
     * Held as a plain Long and not as a mapped association, so JPA loads no linked entity for it;
     * the same holds for the two ids below.
     */
    private Long specId;

    private Long chaSpecId;

    private Long messageSpecId;

    private String chaSpecCode;

    private String chaSpecValCode;

    private String chaSpecValue;

    /**
     * Stored only as text; nothing in this class reads or evaluates the formula.
     */
    private String derivationFormula;

    private String remarks;

    /**
     * Free text; the controller test writes a unique marker here so it can find and remove its own
     * rows.
     */
    private String ruleName;

    public Long getRuleId() {
        return ruleId;
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public Long getChaSpecId() {
        return chaSpecId;
    }

    public void setChaSpecId(Long chaSpecId) {
        this.chaSpecId = chaSpecId;
    }

    public Long getMessageSpecId() {
        return messageSpecId;
    }

    public void setMessageSpecId(Long messageSpecId) {
        this.messageSpecId = messageSpecId;
    }

    public String getChaSpecCode() {
        return chaSpecCode;
    }

    public void setChaSpecCode(String chaSpecCode) {
        this.chaSpecCode = chaSpecCode;
    }

    public String getChaSpecValCode() {
        return chaSpecValCode;
    }

    public void setChaSpecValCode(String chaSpecValCode) {
        this.chaSpecValCode = chaSpecValCode;
    }

    public String getChaSpecValue() {
        return chaSpecValue;
    }

    public void setChaSpecValue(String chaSpecValue) {
        this.chaSpecValue = chaSpecValue;
    }

    public String getDerivationFormula() {
        return derivationFormula;
    }

    public void setDerivationFormula(String derivationFormula) {
        this.derivationFormula = derivationFormula;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
