/*
 * Lets an ARouter navigation go on only when UserManager reports a logged-in user. Otherwise it
 * opens the login route and interrupts the original navigation with an exception, so the caller
 * gets the interrupt and never reaches the target.
 */
package com.cymevio.cba.feature.arouterinterceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.cba.library_commoncore.manager.UserManager;

@Interceptor(name = "loginStateCheck", priority = 10)
public class CheckLoginStateInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (UserManager.getInstance().isLogin()) {
            callback.onContinue(postcard);
        } else {
            // greenChannel skips interceptors, so the login navigation is not sent back through
            // this check.
            ARouter.getInstance().build("/login/login").greenChannel().navigation();
            callback.onInterrupt(new RuntimeException("用户未登陆"));
        }
    }

    @Override
    public void init(Context context) {
    }
}
