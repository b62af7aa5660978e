/*
 * Polls for NetworkConfig.xml under homePath every 1.5 seconds until it appears, and run does this
 * on its own thread. fileChecker returns only once the file exists, so always true, and
 * interruptions are ignored.
 */
package Utilitys;

import java.io.File;

public class checkFileThread extends Thread {
	private String homePath;
	private boolean exists;

	public checkFileThread(String homePath) {
		this.homePath = homePath;
	}

	public boolean fileChecker()
	{
		final File fileTest = new File(homePath + "/NetworkConfig.xml");
		exists = false;
		
		while(!exists)
		{
			exists = fileTest.exists();
			if(exists == true)
			{
				break;
			}
			else
			{
				try
				{
					Thread.sleep(1500);
				}
				catch(InterruptedException ex)
				{
					
				}
			}	
			
		}
		return exists;
	}
	public void run()
	{
		fileChecker();
	}

	
}
