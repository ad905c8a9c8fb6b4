/*
 * Keeps one shared DAO for task-creation records in the static field instance.
 */
package com.syralor.blcx.domain.model.game.taskCreate.dao;

/**
 * @see TaskCreateDaoImpl
 */
public class TaskCreateDao extends TaskCreateDaoImpl{

    public final static TaskCreateDao instance = new TaskCreateDao();

    TaskCreateDao(){
        
    }


}
