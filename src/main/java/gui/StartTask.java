package gui;

import app.ai.SearchWorker;

/**
 * StartTask: runs the begin step of the master's session
 *
 */
public class StartTask implements Runnable
{
	Master master;
	SearchWorker owner;
	
	public StartTask(Master m, SearchWorker sw)
	{
		master = m;
		owner = sw;
	}
	
	public final void run()
	{
		master.getSession().begin();
	}
}
