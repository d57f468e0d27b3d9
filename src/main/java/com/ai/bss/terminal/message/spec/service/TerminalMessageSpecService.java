/*
 * Declares the lookups for TerminalMessageSpec records by spec id, message topic, message code,
 * message spec type and resource spec id, along with save and delete operations. Most lookups
 * return a single record or a list chosen by one of those keys or a pair of them. The methods
 * ending in SpecIdNot take an extra oldSpecId beside the topic or code and the resource spec id.
 */
package com.ai.bss.terminal.message.spec.service;

import com.ai.bss.terminal.message.spec.model.TerminalMessageSpec;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

@Repository
public interface TerminalMessageSpecService {

	/**
	 * @desc 根据条件获取消息信息
	 * @param terminalMessageSpec 查询条件对象
	 * @return List<TerminalMessageSpec> 从数据库查询到TerminalMessageSpec集合
	 */
	public List<TerminalMessageSpec> findTerminalMessageSpec(TerminalMessageSpec terminalMessageSpec);

	//发起事件规格查询
	public List<TerminalMessageSpec> findTerminalUpEventType(TerminalMessageSpec terminalMessageSpec);

	/**
	 * @desc 根据规格编码查询消息信息
	 * @param   specCode  规格编码
	 * @return List<TerminalMessageSpec> 从数据库查询到TerminalMessageSpec集合
	 */
	public List<TerminalMessageSpec> findTerminalMessageSpecBySpecCode(String specCode);

	/**
	 * @desc 返回消息类型包括该传入类型的列表
	 * */
	public List<TerminalMessageSpec> findByResourceSpecIdAndMessageSpecType(Long resourceSpecId, String messageSpecType);

	/**
	 * Takes only a message spec type, with no resource spec id to narrow it, and returns a list.
	 */
	public List<TerminalMessageSpec> findBaseMessageSpecByMessageSpecType(String messageSpecType);
	/**
	 * @desc 根据主键获取消息信息
	 *
	 * @param id  待查询实体主键
	 * @return TerminalMessageSpec 返回主键查询到实体
	 */
	public TerminalMessageSpec findTerminalMessageSpecById(Long id);

	/**
	 * Returns a raw, untyped Map and takes a whole TerminalMessageSpec rather than an id, so
	 * callers must cast the entries they read.
	 */
	public Map findTerminalMessageSpecParamsJsonById(TerminalMessageSpec terminalMessageSpec);

	/**
	 * @desc 根据specId及messageTopic查询终端消息规格表数据
	 * */
	public TerminalMessageSpec findTerminalMessageSpecOrMessageTopic(Long specId, String messageTopic);

	/**
	 * Returns a single record for a topic alone, with no resource spec id in the key.
	 */
	public TerminalMessageSpec findByMessageTopic(String messageTopic);

	/**
	 * The name is spelled "Resoure", and callers and any implementation must use it exactly as
	 * written.
	 */
	public TerminalMessageSpec findByMessageTopicAndResoureSpecId(String messageTopic, Long resourceSpecId );

	/**
	 * Takes the same topic and resource spec id as the method above, plus oldSpecId.
	 */
	public TerminalMessageSpec findByMessageTopicAndResourceSpecIdAndSpecIdNot(String messageTopic, Long resourceSpecId, Long oldSpecId);
	/**
	 * @desc 新增或者修改
	 * @param terminalMessageSpec TerminalMessageSpec实体
	 * @return TerminalMessageSpec 新增或修改后的结果
	 */
	public TerminalMessageSpec saveTerminalMessageSpec(TerminalMessageSpec terminalMessageSpec);

	/**
	 * desc 根据传入对象删除消息信息
	 * @param terminalMessageSpec TerminalMessageSpec实体
	 */
	public void deleteTerminalMessageSpec(TerminalMessageSpec terminalMessageSpec);

	/**
	 * 根据messagetopic或resoureSpecId查询数据
	 * */
	public List<TerminalMessageSpec> findByMessageTopicOrResoureSpecId(String messageTopic, Long resoureSpecId);

	/**
	 * @desc 根据多个specId或messageTpic查询数据
	 */
	public List<TerminalMessageSpec> findTerminalMessageSpecByMessageSpecIdsOrTopics(TerminalMessageSpec terminalMessageSpec);

	/**
	 * 验证新增的消息是否存在按照specId 和 资源规格id 去重
	 * */
	public TerminalMessageSpec  findBySpecIdAndResourceSpecId(Long specId, Long resourceSpecId);

	/**
	 * 根据specId 删除终端消息表数据
	 * */
	public void deleteBySpecId(Long specId);

	/***
	 * 根据资源规格id及消息类型代码 查询终端消息数据
	 * */
	public  TerminalMessageSpec  findByMessageCodeAndResourceSpecId(String messageCode, Long resourceSpecId);

	/**
	 * 根据资源规格id及消息类型代码及specId 查询终端消息数据
	 * */
	public TerminalMessageSpec  findByMessageCodeAndResourceSpecIdAndSpecIdNot(String messageCode, Long resourceSpecId, Long oldSpecId);

	/***
	 *根据specId 查询终端消息表数据
	 * */
	public TerminalMessageSpec findBySpecId(Long specId);
}
