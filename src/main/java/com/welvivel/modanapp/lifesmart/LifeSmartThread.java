/*
 * Background thread that runs a UDP device search and posts the reply text to the Handler as obj
 * of a message with what = 1. After sending, it stops itself, so each start yields at most one
 * message.
 */
package com.welvivel.modanapp.lifesmart;

import android.os.Handler;
import android.os.Message;

public class LifeSmartThread extends Thread {
    private Handler handler;

    public LifeSmartThread(Handler handler) {
        this.handler = handler;
    }

    boolean continueRead;

    @Override
    public synchronized void start() {
        // Set before the thread starts, so the loop condition in run holds on its first check.
        continueRead = true;
        super.start();
    }

    public synchronized void stopRead() {
        continueRead = false;
        this.interrupt();
    }

    @Override
    public void run() {
        super.run();
        while (!this.isInterrupted() && continueRead) {
            try {
                String value = new UdpSearchAgt().search();
                Message message = new Message();
                message.what = 1;
                message.obj = value;
                handler.sendMessage(message);

                this.stopRead();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
