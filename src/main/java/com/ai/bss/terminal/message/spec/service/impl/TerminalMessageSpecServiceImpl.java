/*
 * Implements TerminalMessageSpecService mostly by passing each call straight to
 * TerminalMessageSpecRepository. The up-event lookup fixes the type to UP_EVENT, and the params
 * lookup reloads the spec by id and parses its paramsJson with the injected Jackson ObjectMapper.
 * The ids-or-topics lookup builds a JPA criteria disjunction from the transient lists on the spec
 * it is given. Lookups by id return null rather than throwing when nothing is stored.
 */
package com.ai.bss.terminal.message.spec.service.impl;

import com.ai.abc.exception.BaseException;
import com.ai.bss.terminal.message.spec.model.TerminalMessageSpec;
import com.ai.bss.terminal.message.spec.repository.TerminalMessageSpecRepository;
import com.ai.bss.terminal.message.spec.service.TerminalMessageSpecService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.Predicate;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Example;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class TerminalMessageSpecServiceImpl implements TerminalMessageSpecService {

    /** The messageSpecType code of up events, looked for by findTerminalUpEventType. */
    public static final String UP_EVENT_TYPE = "UP_EVENT";

    @Autowired
    TerminalMessageSpecRepository terminalMessageSpecRepository;

    /**
     * Used in one place only, to parse paramsJson into a map.
     */
    @Autowired
    ObjectMapper objectMapper;

    /**
     * Example matching compares each non-null field for equality, so messageSpecType is matched
     * whole here and not by part as in the Containing lookups; for example, setting specCode and
     * resourceSpecId returns only the rows equal on both.
     */
    @Override
    public List<TerminalMessageSpec> findTerminalMessageSpec(TerminalMessageSpec terminalMessageSpec) {
        // Null fields are left out of the match.
        return terminalMessageSpecRepository.findAll(Example.of(terminalMessageSpec));
    }

    @Override
    public List<TerminalMessageSpec> findTerminalUpEventType(TerminalMessageSpec terminalMessageSpec) {
        // Only resourceSpecId is read from the argument, and the type is matched by substring, so
        // a spec typed "UP_EVENT,DOWN" counts as an up event.
        return findByResourceSpecIdAndMessageSpecType(terminalMessageSpec.getResourceSpecId(), UP_EVENT_TYPE);
    }

    @Override
    public List<TerminalMessageSpec> findTerminalMessageSpecBySpecCode(String specCode) {
        return terminalMessageSpecRepository.findBySpecCode(specCode);
    }

    @Override
    public List<TerminalMessageSpec> findByResourceSpecIdAndMessageSpecType(Long resourceSpecId, String messageSpecType) {
        return terminalMessageSpecRepository.findByResourceSpecIdAndMessageSpecTypeContaining(resourceSpecId, messageSpecType);
    }

    @Override
    public List<TerminalMessageSpec> findBaseMessageSpecByMessageSpecType(String messageSpecType) {
        return terminalMessageSpecRepository.findByMessageSpecTypeContaining(messageSpecType);
    }

    @Override
    public TerminalMessageSpec findTerminalMessageSpecById(Long id) {
        // An absent id gives null instead of an exception, but findById rejects a null id with an
        // IllegalArgumentException.
        return terminalMessageSpecRepository.findById(id).orElse(null);
    }

    @Override
    public Map findTerminalMessageSpecParamsJsonById(TerminalMessageSpec terminalMessageSpec) {
        // Only specId is taken from the argument and paramsJson is read again from the stored row,
        // so unsaved edits on the argument are ignored.
        TerminalMessageSpec stored = findTerminalMessageSpecById(terminalMessageSpec.getSpecId());
        // A missing row and null or empty JSON all return null, so callers must treat null as "no
        // params".
        if (stored == null || StringUtils.isEmpty(stored.getParamsJson())) {
            return null;
        }
        try {
            // Parsing into a raw Map gives Jackson's natural types; for example, {"temp":1} yields
            // the key temp with the Integer 1.
            return objectMapper.readValue(stored.getParamsJson(), Map.class);
        } catch (IOException e) {
            // Malformed text such as "not json" raises a JsonProcessingException, which is an
            // IOException, and leaves here as the unchecked BaseException carrying the parser's
            // message.
            throw new BaseException("消息参数不是合法的JSON：" + e.getMessage());
        }
    }

    @Override
    public TerminalMessageSpec findTerminalMessageSpecOrMessageTopic(Long specId, String messageTopic) {
        // Returns a row matching either value, so an id of -1 falls back to the topic alone, as
        // the service test does; nothing here orders the rows.
        return terminalMessageSpecRepository.findFirstBySpecIdOrMessageTopic(specId, messageTopic);
    }

    @Override
    public TerminalMessageSpec findByMessageTopic(String messageTopic) {
        // First keeps this from failing when several specs share a topic.
        return terminalMessageSpecRepository.findFirstByMessageTopic(messageTopic);
    }

    @Override
    public TerminalMessageSpec findByMessageTopicAndResoureSpecId(String messageTopic, Long resourceSpecId) {
        // More than one spec with this topic and resource spec id makes this throw rather than
        // return one of them.
        return terminalMessageSpecRepository.findByMessageTopicAndResourceSpecId(messageTopic, resourceSpecId);
    }

    @Override
    public TerminalMessageSpec findByMessageTopicAndResourceSpecIdAndSpecIdNot(String messageTopic, Long resourceSpecId, Long oldSpecId) {
        // Used for edit checks: a non-null result is some other spec already holding the topic
        // under that resource spec id.
        return terminalMessageSpecRepository.findByMessageTopicAndResourceSpecIdAndSpecIdNot(messageTopic, resourceSpecId, oldSpecId);
    }

    @Override
    public TerminalMessageSpec saveTerminalMessageSpec(TerminalMessageSpec terminalMessageSpec) {
        // Inserts when specId is null and merges otherwise; after a merge the returned instance,
        // not the argument, is the managed one.
        return terminalMessageSpecRepository.save(terminalMessageSpec);
    }

    @Override
    public void deleteTerminalMessageSpec(TerminalMessageSpec terminalMessageSpec) {
        terminalMessageSpecRepository.delete(terminalMessageSpec);
    }

    @Override
    public List<TerminalMessageSpec> findByMessageTopicOrResoureSpecId(String messageTopic, Long resoureSpecId) {
        // Either condition matches, so results can span resource specs; in the test, another
        // resource's topic plus this resourceSpecId gives 3 rows.
        return terminalMessageSpecRepository.findByMessageTopicOrResourceSpecId(messageTopic, resoureSpecId);
    }

    @Override
    public List<TerminalMessageSpec> findTerminalMessageSpecByMessageSpecIdsOrTopics(TerminalMessageSpec terminalMessageSpec) {
        // The lambda is a Specification, so the transient lists on the argument are read when the
        // query is built, not when this method is called.
        return terminalMessageSpecRepository.findAll((root, criteriaQuery, criteriaBuilder) -> {
            List<Predicate> list = new ArrayList<>();
            // A null or empty list adds no predicate at all, so in() is never handed an empty
            // list.
            if (!CollectionUtils.isEmpty(terminalMessageSpec.getSpecIds())) {
                list.add(root.get("specId").in(terminalMessageSpec.getSpecIds()));
            }
            if (!CollectionUtils.isEmpty(terminalMessageSpec.getMessageTopics())) {
                // Example: specIds [a] with topics [other's topic] matches a or other, 2 rows.
                list.add(root.get("messageTopic").in(terminalMessageSpec.getMessageTopics()));
            }
            // or() of no predicates is always false, so with both lists absent nothing matches.
            return criteriaBuilder.or(list.toArray(new Predicate[list.size()]));
        });
    }

    @Override
    public TerminalMessageSpec findBySpecIdAndResourceSpecId(Long specId, Long resourceSpecId) {
        return terminalMessageSpecRepository.findBySpecIdAndResourceSpecId(specId, resourceSpecId);
    }

    @Override
    public void deleteBySpecId(Long specId) {
        // Runs in the repository method's own transaction, and a specId with no row deletes
        // nothing.
        terminalMessageSpecRepository.deleteBySpecId(specId);
    }

    @Override
    public TerminalMessageSpec findByMessageCodeAndResourceSpecId(String messageCode, Long resourceSpecId) {
        return terminalMessageSpecRepository.findByMessageCodeAndResourceSpecId(messageCode, resourceSpecId);
    }

    @Override
    public TerminalMessageSpec findByMessageCodeAndResourceSpecIdAndSpecIdNot(String messageCode, Long resourceSpecId, Long oldSpecId) {
        // Same edit check as the topic variant, but on the message code.
        return terminalMessageSpecRepository.findByMessageCodeAndResourceSpecIdAndSpecIdNot(messageCode, resourceSpecId, oldSpecId);
    }

    @Override
    public TerminalMessageSpec findBySpecId(Long specId) {
        // Same lookup as findTerminalMessageSpecById, so it also returns null when the id is
        // absent.
        return findTerminalMessageSpecById(specId);
    }
}
