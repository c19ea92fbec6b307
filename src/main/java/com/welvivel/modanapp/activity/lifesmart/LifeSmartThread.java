/*
 * Runs one UDP device search on its own thread and hands the reply string to a Handler as a
 * message with what set to 1.
 */
package com.welvivel.modanapp.activity.lifesmart;

import android.os.Handler;
import android.os.Message;

public class LifeSmartThread extends Thread {
	boolean continueRead;
	private Handler handler;
	
	public LifeSmartThread(Handler handler){
		this.handler=handler;
	}
	/**
	 * Sets the flag before the thread starts so run enters its loop.
	 */
	public synchronized void start() {
		continueRead = true;
		super.start();
	}

	public synchronized void stopRead() {
		continueRead = false;
		interrupt();
	}

	@Override
	public void run() {
		super.run();
		// After a search returns, stopRead clears the flag and interrupts, so the loop normally
		// ends after one message; if a step throws before stopRead, another search runs.
		while (!this.isInterrupted() && continueRead) {
			try {
				UdpSearchAgt u=new UdpSearchAgt();
				String data=u.search();
			
				Message msg=new Message();
				 msg.what=1;
				 msg.obj=data;
				 handler.sendMessage(msg);
				 stopRead();
				
			} catch (Exception e) {
				
				e.printStackTrace();
			}
		}
	}

}
