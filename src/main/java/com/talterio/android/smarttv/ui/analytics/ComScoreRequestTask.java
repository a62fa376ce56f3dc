/*
 * Holds the beacon arguments captured on the calling thread and passes them to
 * ComScoreTracker.requestBeacon when run, so the blocking HTTP request happens on a worker thread.
 */
package com.talterio.android.smarttv.ui.analytics;

class ComScoreRequestTask implements Runnable {
	String userAgent;
	ContentType type;
	String programName;
	int season;
	int episode;

	ComScoreRequestTask(String userAgent, ContentType type,
			String programName, int season, int episode) {
		this.userAgent = userAgent;
		this.type = type;
		this.programName = programName;
		this.season = season;
		this.episode = episode;
	}

	@Override
	public void run() {
		ComScoreTracker.requestBeacon(userAgent, type, programName, season, episode);
	}
}
