// Stand-in for QQ's message facade: the messages of a chat, and the recall that drops one.
package com.tencent.mobileqq.app.message;

import java.util.ArrayList;
import java.util.List;

public class QQMessageFacade {
    public final List<String> messages = new ArrayList<>();

    public void revokeMsg(String message) {
        messages.remove(message);
    }
}
