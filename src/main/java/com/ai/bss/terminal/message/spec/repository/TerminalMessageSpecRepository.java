/*
 * Spring Data repository for TerminalMessageSpec whose derived queries look specs up by code, type
 * substring, topic, resource spec id and message code; single-result methods return null when no
 * row matches.
 */
package com.ai.bss.terminal.message.spec.repository;

import com.ai.bss.terminal.message.spec.model.TerminalMessageSpec;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.transaction.annotation.Transactional;

public interface TerminalMessageSpecRepository extends JpaRepository<TerminalMessageSpec, Long>, JpaSpecificationExecutor<TerminalMessageSpec> {

    List<TerminalMessageSpec> findBySpecCode(String specCode);

    /**
     * Containing wraps the type in wildcards, so "DOWN" also matches a spec typed "UP_EVENT,DOWN".
     */
    List<TerminalMessageSpec> findByResourceSpecIdAndMessageSpecTypeContaining(Long resourceSpecId, String messageSpecType);

    List<TerminalMessageSpec> findByMessageSpecTypeContaining(String messageSpecType);

    /**
     * Either the id or the topic may match, and First returns a single row even when the two match
     * different specs.
     */
    TerminalMessageSpec findFirstBySpecIdOrMessageTopic(Long specId, String messageTopic);

    TerminalMessageSpec findFirstByMessageTopic(String messageTopic);

    /**
     * A non-First single result throws when more than one row matches, instead of picking one.
     */
    TerminalMessageSpec findByMessageTopicAndResourceSpecId(String messageTopic, Long resourceSpecId);

    /**
     * SpecIdNot leaves out the spec being edited, so any result is another spec already holding
     * that topic.
     */
    TerminalMessageSpec findByMessageTopicAndResourceSpecIdAndSpecIdNot(String messageTopic, Long resourceSpecId, Long oldSpecId);

    List<TerminalMessageSpec> findByMessageTopicOrResourceSpecId(String messageTopic, Long resourceSpecId);

    TerminalMessageSpec findBySpecIdAndResourceSpecId(Long specId, Long resourceSpecId);

    /**
     * A derived delete loads the matching entities and removes each, which needs the transaction
     * declared here.
     */
    @Transactional
    void deleteBySpecId(Long specId);

    TerminalMessageSpec findByMessageCodeAndResourceSpecId(String messageCode, Long resourceSpecId);

    TerminalMessageSpec findByMessageCodeAndResourceSpecIdAndSpecIdNot(String messageCode, Long resourceSpecId, Long oldSpecId);
}
