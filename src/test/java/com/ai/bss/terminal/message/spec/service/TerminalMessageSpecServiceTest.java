/*
 * Integration tests for TerminalMessageSpecService against the booted application's database.
 * Before each test two specs are saved under a nanoTime-based resourceSpecId and marker: a, typed
 * "UP_EVENT,DOWN" plus the marker and given params JSON, and b, typed "DOWN" plus the marker.
 * Topics and codes are derived from the type and the resource id, so each spec has its own. Every
 * spec gets the marker as its specCode, so removeSpecs deletes all of them after each test,
 * including any a test adds.
 */
package com.ai.bss.terminal.message.spec.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.ai.abc.exception.BaseException;
import com.ai.bss.terminal.message.spec.model.TerminalMessageSpec;
import com.ai.bss.terminal.message.spec.repository.TerminalMessageSpecRepository;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest
public class TerminalMessageSpecServiceTest {

    @Autowired
    TerminalMessageSpecService terminalMessageSpecService;

    @Autowired
    TerminalMessageSpecRepository terminalMessageSpecRepository;

    /**
     * Unique to each test instance, so queries filtered by it see only this test's specs.
     */
    Long resourceSpecId = System.nanoTime();

    String marker = "spec-" + resourceSpecId;

    TerminalMessageSpec a;

    TerminalMessageSpec b;

    @Before
    public void saveSpecs() {
        // a is saved twice, first by save() and then after paramsJson is set; it already has its
        // specId, so the second save updates the same row.
        a = save(resourceSpecId, "UP_EVENT,DOWN" + marker);
        a.setParamsJson("{\"temp\":1}");
        terminalMessageSpecService.saveTerminalMessageSpec(a);
        b = save(resourceSpecId, "DOWN" + marker);
    }

    @After
    public void removeSpecs() {
        terminalMessageSpecRepository.deleteAll(terminalMessageSpecService.findTerminalMessageSpecBySpecCode(marker));
    }

    TerminalMessageSpec save(Long resourceSpecId, String messageSpecType) {
        TerminalMessageSpec spec = new TerminalMessageSpec();
        spec.setSpecCode(marker);
        spec.setResourceSpecId(resourceSpecId);
        spec.setMessageSpecType(messageSpecType);
        // The topic is marker, slash, type and resource id, so the extra spec saved with
        // resourceSpecId + 1 gets a topic different from b's even though the type is the same.
        spec.setMessageTopic(marker + "/" + messageSpecType + resourceSpecId);
        // The message code equals the type, so a and b have different codes.
        spec.setMessageCode(messageSpecType);
        return terminalMessageSpecService.saveTerminalMessageSpec(spec);
    }

    @Test
    public void saveAndBothDeletesRemoveTheSpec() {
        // a is removed as an entity and b by its id, after which both lookups return null.
        terminalMessageSpecService.deleteTerminalMessageSpec(a);
        terminalMessageSpecService.deleteBySpecId(b.getSpecId());
        assertNull(terminalMessageSpecService.findBySpecId(a.getSpecId()));
        assertNull(terminalMessageSpecService.findTerminalMessageSpecById(b.getSpecId()));
    }

    @Test
    public void listLookups() {
        // other shares its specCode and type with b but has a different resource id, which shows
        // which lookups filter by resource.
        TerminalMessageSpec other = save(resourceSpecId + 1, "DOWN" + marker);
        TerminalMessageSpec condition = new TerminalMessageSpec();
        condition.setSpecCode(marker);
        condition.setResourceSpecId(resourceSpecId);
        // The example match on specCode and resourceSpecId finds a and b but not other.
        assertEquals(2, terminalMessageSpecService.findTerminalMessageSpec(condition).size());
        assertEquals(3, terminalMessageSpecService.findTerminalMessageSpecBySpecCode(marker).size());
        // The Containing match finds "DOWN" plus the marker inside the types of both a and b.
        assertEquals(2, terminalMessageSpecService.findByResourceSpecIdAndMessageSpecType(resourceSpecId, "DOWN" + marker).size());
        // With no resource filter other counts too, giving 3.
        assertEquals(3, terminalMessageSpecService.findBaseMessageSpecByMessageSpecType("DOWN" + marker).size());
        // Only a's type contains UP_EVENT.
        assertEquals(a.getSpecId(), terminalMessageSpecService.findTerminalUpEventType(condition).get(0).getSpecId());
        // other is matched by its topic, and a and b by resourceSpecId.
        assertEquals(3, terminalMessageSpecService.findByMessageTopicOrResoureSpecId(other.getMessageTopic(), resourceSpecId).size());

        condition.setSpecIds(Arrays.asList(a.getSpecId()));
        condition.setMessageTopics(Arrays.asList(other.getMessageTopic()));
        assertEquals(2, terminalMessageSpecService.findTerminalMessageSpecByMessageSpecIdsOrTopics(condition).size());
        condition.setSpecIds(null);
        condition.setMessageTopics(null);
        // With both lists null the empty disjunction matches nothing.
        assertEquals(0, terminalMessageSpecService.findTerminalMessageSpecByMessageSpecIdsOrTopics(condition).size());
    }

    @Test
    public void singleLookups() {
        // The id -1 matches no row, so the topic alone picks b.
        assertEquals(b.getSpecId(), terminalMessageSpecService.findTerminalMessageSpecOrMessageTopic(-1L, b.getMessageTopic()).getSpecId());
        assertEquals(b.getSpecId(), terminalMessageSpecService.findByMessageTopic(b.getMessageTopic()).getSpecId());
        assertEquals(b.getSpecId(), terminalMessageSpecService.findByMessageTopicAndResoureSpecId(b.getMessageTopic(), resourceSpecId).getSpecId());
        assertEquals(b.getSpecId(), terminalMessageSpecService.findBySpecIdAndResourceSpecId(b.getSpecId(), resourceSpecId).getSpecId());
        assertEquals(b.getSpecId(), terminalMessageSpecService.findByMessageCodeAndResourceSpecId(b.getMessageCode(), resourceSpecId).getSpecId());
        // b's topic exists, but under another resource id, so the result is null.
        assertNull(terminalMessageSpecService.findByMessageTopicAndResoureSpecId(b.getMessageTopic(), resourceSpecId + 1));
    }

    @Test
    public void editChecksLeaveTheEditedSpecOut() {
        // Excluding b itself leaves no other spec with b's topic, while excluding a still finds b.
        assertNull(terminalMessageSpecService.findByMessageTopicAndResourceSpecIdAndSpecIdNot(b.getMessageTopic(), resourceSpecId, b.getSpecId()));
        assertEquals(b.getSpecId(), terminalMessageSpecService.findByMessageTopicAndResourceSpecIdAndSpecIdNot(b.getMessageTopic(), resourceSpecId, a.getSpecId()).getSpecId());
        assertNull(terminalMessageSpecService.findByMessageCodeAndResourceSpecIdAndSpecIdNot(b.getMessageCode(), resourceSpecId, b.getSpecId()));
        assertEquals(b.getSpecId(), terminalMessageSpecService.findByMessageCodeAndResourceSpecIdAndSpecIdNot(b.getMessageCode(), resourceSpecId, a.getSpecId()).getSpecId());
    }

    @Test
    public void paramsJsonIsReadAsAMap() {
        // {"temp":1} parses to the Integer 1, which equals the boxed int literal.
        assertEquals(1, terminalMessageSpecService.findTerminalMessageSpecParamsJsonById(a).get("temp"));
        // b is saved with malformed params, so the parse must throw BaseException.
        b.setParamsJson("not json");
        terminalMessageSpecService.saveTerminalMessageSpec(b);
        try {
            terminalMessageSpecService.findTerminalMessageSpecParamsJsonById(b);
            fail();
        } catch (BaseException e) {
            // expected
        }
    }
}
