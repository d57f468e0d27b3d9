/*
 * JPA entity for a terminal message spec. Persistent columns identify a spec by its generated
 * specId, by specCode, or by resourceSpecId combined with a topic or a message code, and carry a
 * type string and the params JSON as a large object. The two transient lists are never stored and
 * serve only as query input for the ids-or-topics lookup in the service.
 */
package com.ai.bss.terminal.message.spec.model;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Transient;

@Entity
public class TerminalMessageSpec {

    /**
     * Generated by the database's identity column, so a spec built in code has a null id until it
     * is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long specId;

    private String specCode;

    /**
     * Repository lookups pair this with a topic or a message code, so one topic or code can exist
     * once per resource spec id.
     */
    private Long resourceSpecId;

    /** May hold several type codes, so lookups by type match by substring. */
    private String messageSpecType;

    /**
     * Matched exactly, not by part, in every topic lookup of the repository.
     */
    private String messageTopic;

    private String messageCode;

    /** The message's parameters as JSON object text. */
    @Lob
    private String paramsJson;

    /** Input of TerminalMessageSpecService.findTerminalMessageSpecByMessageSpecIdsOrTopics. */
    @Transient
    private List<Long> specIds;

    /**
     * Not a column, so the value is gone after a save and reload; because it is transient, it is
     * also not part of the example match in findTerminalMessageSpec.
     */
    @Transient
    private List<String> messageTopics;

    public Long getSpecId() {
        return specId;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }

    public Long getResourceSpecId() {
        return resourceSpecId;
    }

    public void setResourceSpecId(Long resourceSpecId) {
        this.resourceSpecId = resourceSpecId;
    }

    public String getMessageSpecType() {
        return messageSpecType;
    }

    public void setMessageSpecType(String messageSpecType) {
        this.messageSpecType = messageSpecType;
    }

    public String getMessageTopic() {
        return messageTopic;
    }

    public void setMessageTopic(String messageTopic) {
        this.messageTopic = messageTopic;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }

    public List<Long> getSpecIds() {
        return specIds;
    }

    public void setSpecIds(List<Long> specIds) {
        this.specIds = specIds;
    }

    public List<String> getMessageTopics() {
        return messageTopics;
    }

    public void setMessageTopics(List<String> messageTopics) {
        this.messageTopics = messageTopics;
    }
}
