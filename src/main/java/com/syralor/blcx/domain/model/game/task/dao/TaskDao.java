/*
 * Single shared TaskDao; construction is limited to this package.
 */
package com.syralor.blcx.domain.model.game.task.dao;

public class TaskDao extends TaskDaoImpl {
	
    public static final TaskDao instance = new TaskDao();
    
    TaskDao() {}
}
