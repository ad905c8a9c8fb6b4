/*
 * Empty marker interface implemented by the event listener classes here.
 */
package com.syralor.blcx.service.system.event.listener;

public interface ListenerImpl {

}
