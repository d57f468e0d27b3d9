/*
 * Exposes the simulation-rule HTTP endpoints under /dmp/simulationRule. Each one is a POST that
 * reads a JSON body, hands it to SimulationRuleService and wraps the outcome in ResponseResult.
 * The paging endpoint builds a PageInfo and passes it to findForPage, which fills in the total row
 * count. The controller reads that count back afterwards, so the read must follow the call.
 */
package com.ai.bss.terminal.message.controller;

import com.ai.bss.infrastructure.protocol.PageInfo;
import com.ai.bss.infrastructure.protocol.RequestParams;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.terminal.message.spec.model.SimulationRule;
import com.ai.bss.terminal.message.spec.service.SimulationRuleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/dmp/simulationRule")
public class SimulationRuleController {

    @Autowired
    SimulationRuleService simulationRuleService;

    @ResponseBody
    @RequestMapping(value = "/findSimulationRule", method = RequestMethod.POST)
    public ResponseResult findSimulationRule(@RequestBody SimulationRule simulationRule){

        // In SimulationRuleServiceImpl, a body without ruleId throws BaseException, and an unknown
        // ruleId returns null, so the response still reports success with null data.
        return ResponseResult.sucess(simulationRuleService.findByRuleId(simulationRule));
    }

    @ResponseBody
    @RequestMapping(value = "/saveSimulationRule", method = RequestMethod.POST)
    public ResponseResult saveSimulationRule(@RequestBody SimulationRule simulationRule){
        // saveSimulationRule hands the body straight to repository save, so null fields are stored
        // as sent. The field-merging updateSimulationRule is not reached from this controller.
        simulationRuleService.saveSimulationRule(simulationRule);
        return ResponseResult.sucess();
    }

    @ResponseBody
    @RequestMapping(value = "/deleteSimulationRule", method = RequestMethod.POST)
    public ResponseResult deleteSimulationRule(@RequestBody SimulationRule simulationRule){
        simulationRuleService.deleteSimulationRule(simulationRule);
        return ResponseResult.sucess();
    }

    @ResponseBody
    @PostMapping("findSimulationRuleListForPage")
    public ResponseResult findSimulationRuleListForPage(@RequestBody RequestParams<SimulationRule> requestParams) {
        // page numbers from the request are 1-based, the repository query is 0-based
        int pageNumber = requestParams.getPageNumber() == null ? 0 : requestParams.getPageNumber() - 1;
        // A missing page size defaults to 10. For example, pageNumber 3 with no size becomes
        // PageInfo(2, 10).
        int pageSize = requestParams.getPageSize() == null ? 10 : requestParams.getPageSize();
        PageInfo pageInfo = new PageInfo(pageNumber, pageSize);

        List<SimulationRule> simulationRuleList = simulationRuleService
                .findForPage(requestParams.getBusinessParams(), pageInfo);

        // The total is written into pageInfo by findForPage as a side effect and covers every
        // matching row, not just this page.
        return ResponseResult.sucess(pageInfo.getTotalNumber(), simulationRuleList);
    }

}
