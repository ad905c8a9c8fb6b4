package com.syralor.blcx.domain.model.game.task;

/**
 * 任务
 */
public class Task extends TaskImpl {

}
