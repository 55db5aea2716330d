package com.bridarel.langooo_lib.cc.cpush;

/**
 * 推流页的消息视图：推流 presenter 绑定与解绑的对象（见 CcLivePushContract.PushPresenter）
 */
public class PushMessage {
}
