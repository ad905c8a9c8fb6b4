package com.syralor.blcx.domain.model.game.clientOpenAni;

/**
 * ClientOpenAni数据模型类
 * 自定义的业务逻辑请在这个类中编写
 */
public class ClientOpenAni extends ClientOpenAniImpl {
    
}
