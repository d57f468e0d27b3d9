/*
 * Integration tests that boot the whole application and post JSON to the /dmp/simulationRule
 * endpoints through MockMvc, requiring HTTP 200 and a true success flag on every answer. Each test
 * instance tags its rules with a nanoTime-based ruleName; stored() finds them through
 * SimulationRuleService.findForPage, save() posts a rule and takes the id of the last one found,
 * and removeRules deletes them after every test. Two tests also call updateSimulationRule
 * directly, comparing its field-by-field update with the endpoint's whole-row save.
 */
package com.ai.bss.terminal.message.controller;

import static org.hamcrest.Matchers.nullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.terminal.message.spec.model.SimulationRule;
import com.ai.bss.terminal.message.spec.repository.SimulationRuleRepository;
import com.ai.bss.terminal.message.spec.service.SimulationRuleService;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class SimulationRuleControllerTest {

    @Autowired
    MockMvc mockMvc;

    @Autowired
    SimulationRuleService simulationRuleService;

    @Autowired
    SimulationRuleRepository simulationRuleRepository;

    /**
     * JUnit builds a new instance for each test, so every test gets its own marker, and nanoTime
     * makes a clash with other rows unlikely.
     */
    String marker = "rule-" + System.nanoTime();

    @After
    public void removeRules() {
        // Runs after every test, even a failed one, and deletes each rule found by the marker.
        simulationRuleRepository.deleteAll(stored());
    }

    List<SimulationRule> stored() {
        SimulationRule filter = new SimulationRule();
        filter.setRuleName(marker);
        // One page of up to 100 rows, enough to hold the three rules at most that any test here
        // stores.
        return simulationRuleService.findForPage(filter, new PageInfo(0, 100));
    }

    ResultActions call(String job, String body) throws Exception {
        // Every call asserts HTTP 200 and success true; an exception thrown in the handler instead
        // leaves perform wrapped in another exception, which the last test unwraps.
        return mockMvc.perform(post("/dmp/simulationRule/" + job).contentType(MediaType.APPLICATION_JSON).content(body))
                .andExpect(status().isOk()).andExpect(jsonPath("$.success").value(true));
    }

    Long save(String fields) throws Exception {
        // ruleName is written first, so fields must be JSON members without braces that follow it
        // after a comma.
        call("saveSimulationRule", "{\"ruleName\":\"" + marker + "\"," + fields + "}");
        // Relies on the filtered list ending with the rule just posted; stored() is queried twice
        // here.
        return stored().get(stored().size() - 1).getRuleId();
    }

    @Test
    public void saveWritesTheRuleAsGivenAndFindReturnsIt() throws Exception {
        Long ruleId = save("\"chaSpecCode\":\"c1\"");
        call("findSimulationRule", "{\"ruleId\":" + ruleId + "}").andExpect(jsonPath("$.data.chaSpecCode").value("c1"));

        // Posting a ruleId with only ruleName and remarks replaces the whole row, so chaSpecCode
        // comes back null, unlike with updateSimulationRule below.
        call("saveSimulationRule", "{\"ruleId\":" + ruleId + ",\"ruleName\":\"" + marker + "\",\"remarks\":\"r\"}");
        call("findSimulationRule", "{\"ruleId\":" + ruleId + "}")
                .andExpect(jsonPath("$.data.remarks").value("r")).andExpect(jsonPath("$.data.chaSpecCode").value(nullValue()));
        // An unknown id answers with success and null data rather than an error.
        call("findSimulationRule", "{\"ruleId\":-1}").andExpect(jsonPath("$.data").value(nullValue()));
    }

    @Test
    public void pageFiltersCountsAllAndReturnsThePageAsked() throws Exception {
        save("\"chaSpecCode\":\"a\",\"specId\":1");
        save("\"chaSpecCode\":\"b\",\"specId\":1");
        save("\"chaSpecCode\":\"b\",\"specId\":2");
        // substring(2) drops "ru" from the marker, so the three rules are found only if the name
        // filter matches part of ruleName.
        String filter = "\"businessParams\":{\"ruleName\":\"" + marker.substring(2) + "\"";
        // Pages count from 1 here: page 2 of size 2 over 3 rules holds only the third, while total
        // still counts all 3.
        call("findSimulationRuleListForPage", "{\"pageNumber\":2,\"pageSize\":2," + filter + "}}")
                .andExpect(jsonPath("$.total").value(3)).andExpect(jsonPath("$.data.length()").value(1));
        // chaSpecCode and specId sit inside businessParams and narrow the filter, so of a/1, b/1
        // and b/2 only b/1 remains.
        call("findSimulationRuleListForPage", "{" + filter + ",\"chaSpecCode\":\"b\",\"specId\":1}}")
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.data[0].chaSpecCode").value("b"));
    }

    @Test
    public void deleteRemovesTheRule() throws Exception {
        Long ruleId = save("\"remarks\":\"r\"");
        call("deleteSimulationRule", "{\"ruleId\":" + ruleId + "}");
        // No rule with the marker remains, so the delete removed the row saved above.
        assertEquals(0, stored().size());
    }

    @Test
    public void updateOverwritesOnlyTheGivenFields() throws Exception {
        Long ruleId = save("\"chaSpecCode\":\"c1\",\"remarks\":\"r\"");
        SimulationRule change = new SimulationRule();
        change.setRuleId(ruleId);
        change.setRemarks("r2");
        // Fields the change leaves null are kept, so chaSpecCode stays c1 while remarks becomes
        // r2.
        simulationRuleService.updateSimulationRule(change);
        SimulationRule rule = simulationRuleService.findByRuleId(ruleId);
        assertEquals("r2", rule.getRemarks());
        assertEquals("c1", rule.getChaSpecCode());
    }

    @Test
    public void aMissingOrUnknownRuleIdFailsBeforeAnythingIsDone() throws Exception {
        save("\"remarks\":\"r\"");
        for (String job : new String[] {"findSimulationRule", "deleteSimulationRule"}) {
            try {
                // The body has a ruleName but no ruleId, so both endpoints are expected to throw
                // BaseException.
                call(job, "{\"ruleName\":\"" + marker + "\"}");
                fail(job);
            } catch (Exception e) {
                // The handler's BaseException arrives wrapped by MockMvc, hence getCause().
                assertEquals(BaseException.class, e.getCause().getClass());
            }
        }
        SimulationRule unknown = new SimulationRule();
        unknown.setRuleId(-1L);
        // Covers a rule with a null id and one with the unknown id -1.
        for (SimulationRule rule : new SimulationRule[] {new SimulationRule(), unknown}) {
            try {
                simulationRuleService.updateSimulationRule(rule);
                fail();
            } catch (BaseException e) {
                // Exactly one stored rule still remaining shows that the failed update wrote
                // nothing.
                assertEquals(1, stored().size());
            }
        }
    }
}
