package com.syralor.blcx.domain.model.game.taskCreate;

/**
 * @see TaskCreateImpl
 */
public class TaskCreate extends TaskCreateImpl {

}
