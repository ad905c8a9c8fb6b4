/*
 * Buffers items in a LinkedBlockingQueue that add fills and call drains. call hands items to a
 * subclass through doBatch, in chunks of up to batchSize, or through doOne when batchSize is zero
 * or less. shutdown just runs call so that pending items get processed.
 */
package com.syralor.blcx.service.queue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.logging.log4j.LogManager;

/**
 * 阻塞队列
 */
public abstract class GameLinkedQueue<T> {

    protected LinkedBlockingQueue<T> queue;
    /**
     * 每次取的数量
     */
    private int batchSize;


    public GameLinkedQueue(int batchSize) {
        this.batchSize = batchSize;
        queue = new LinkedBlockingQueue<>();
    }

    public void add(T t) {
        queue.add(t);
    }

    public LinkedBlockingQueue<T> getQueue() {
        return queue;
    }

    public void call() {
        // call loops until the queue reads empty, so items added while it runs are also handled.
        while (!queue.isEmpty()) {
            try {
                if (batchSize > 0) {
                    List<T> batchList = new ArrayList<>(batchSize);
                    queue.drainTo(batchList, batchSize);
                    doBatch(batchList);
                    batchList.clear();
                } else {
                    doOne(queue.poll());
                }
            } catch (Exception e) {
                LogManager.getLogger(getClass()).error("", e);
            }
        }
    }

    public abstract void doOne(T t);

    public abstract void doBatch(List<T> tList);


    public void shutdown() {
        call();
    }

    public int size(){
        return queue.size();
    }


}
