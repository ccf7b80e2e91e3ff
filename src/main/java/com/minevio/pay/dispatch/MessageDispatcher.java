/*
 * Keeps a process-wide registry of Android Handlers grouped under int ids, and broadcasts a
 * message to every Handler registered under an id. registerHandler and unregisterHandler edit the
 * shared static map, while sendEmptyToHandlers, sendToHandlers and forwardMessage read it. Each of
 * the five methods first creates the map if it is null, then does its work while holding the map's
 * monitor. A message sent for an id with no registrations is dropped without notice, so receivers
 * must register before senders post.
 */
package com.minevio.pay.dispatch;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class MessageDispatcher {

    /**
     * EVENT_DEFAULT and EVENT_NONE share the value 0, so a receiver switching on msg.what cannot
     * tell them apart.
     */
    public static final int EVENT_DEFAULT = 0;

    public static final int EVENT_NONE = 0;

    public static final int EVENT_INVALID = -1;

    public static final int EVENT_PAY_SUCCESS = 1;

    public static final int EVENT_PAY_FAILED = 2;

    public static final int EVENT_PAY_CANCEL = 3;
    public static final int EVENT_NETWORK_ERROR = 4;
    public static final int EVENT_TIMEOUT = 5;

    private static final String LOG_TAG = MessageDispatcher.class.getCanonicalName();

    /**
     * Keys are autoboxed Integer ids and values are ArrayLists of Handler; the map object also
     * serves as the lock for every method below.
     */
    public static HashMap handlersByType= new HashMap();

    /**
     * 向登记在该类型下的所有 Handler 发送空消息
     *
     * @param id      登记类型
     * @param message 消息 what
     */
    public static void sendEmptyToHandlers(int id, int message) {

        // The null check runs before locking because synchronizing on a null reference throws
        // NullPointerException.
        if (handlersByType == null) {
            handlersByType = new HashMap();
        }
        synchronized (handlersByType) {

            ArrayList handlers = (ArrayList) handlersByType.get(id);

            if (handlers != null) {
                for (Handler h : (ArrayList<Handler>) handlers) {
                    if (h != null) {
                        h.sendEmptyMessage(message);
                    }
                }
            }
        }
    }

    public static void sendToHandlers(int id, int message, Object obj) {

        if (handlersByType == null) {
            handlersByType = new HashMap();
        }
        synchronized (handlersByType) {
            ArrayList handlers = (ArrayList) handlersByType.get(id);

            if (handlers != null) {
                for (Handler h : (ArrayList<Handler>) handlers) if (h != null) {
                    // A fresh Message is obtained for each handler because one Message instance
                    // can only sit in one queue at a time.
                    Message msg = h.obtainMessage(message, obj);
                    h.sendMessage(msg);
                }
            }
        }
    }

    public static void registerHandler(int id, Handler h) {
        if (handlersByType == null) {
            handlersByType = new HashMap();
        }

        synchronized (handlersByType) {
            ArrayList handlers = (ArrayList) handlersByType.get(id);
            if (handlers == null) {
                handlers = new ArrayList();
            }
            // Duplicates are not filtered: a handler added twice under id 1 receives two copies of
            // each message sent to 1.
            handlers.add(h);
            // Needed when the list was just created; for an existing list it rewrites the same
            // entry.
            handlersByType.put(id, handlers);
        }
    }

    public static void forwardMessage(int id, Message message) {

        if (handlersByType == null) {
            handlersByType = new HashMap();
        }
        synchronized (handlersByType) {
            ArrayList handlers = (ArrayList) handlersByType.get(id);

            if (handlers != null) {
                for (Handler h : (ArrayList<Handler>) handlers) if (h != null) {

                    Message m = null;
                    try {
                        // Only what, arg1, arg2 and obj are copied, so a Bundle set through
                        // setData on the incoming message does not reach the handlers.
                        m = h.obtainMessage(message.what, message.arg1, message.arg2, message.obj);
                        h.sendMessage(m);
                    } catch (Exception e) {
                        // An exception for one handler is logged at debug level, and the loop
                        // continues with the next handler.
                        Log.d(LOG_TAG, e.toString());
                    }
                }
            }
        }
    }

    public static void unregisterHandler(int id, Handler h) {
        if (handlersByType == null) {
            handlersByType = new HashMap();
        }
        synchronized (handlersByType) {
            ArrayList handlers = (ArrayList) handlersByType.get(id);
            if (handlers != null) {
                // ArrayList.remove drops only the first equal entry, so a handler registered twice
                // stays registered once.
                handlers.remove(h);
                if (handlers.size() <= 0) {
                    // Removing the emptied list means the next registerHandler for this id starts
                    // a new list.
                    handlersByType.remove(id);
                }
            }
        }
    }
}
