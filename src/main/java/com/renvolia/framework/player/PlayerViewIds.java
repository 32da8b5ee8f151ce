/*
 * Each field copies one view id from app.R when the class loads. The fields are public, static and
 * not final, so a reassignment here changes the id that every reader of this class sees.
 */
package com.renvolia.framework.player;

import app.R;

/**
 * Ids of the views in the player widget's layout (player_widget_4_2).
 */
public abstract class PlayerViewIds {
	/**
	 * lytContent and progress head the list, followed by the art, title and text views, then the
	 * buffer indicator and the five control buttons.
	 */
	public static int lytContent = R.id.lytContent;
	public static int progress = R.id.progress;
	public static int imgVwArt = R.id.imgVwArt;
	public static int txtVwTitle = R.id.txtVwTitle;
	public static int txtVwText = R.id.txtVwText;
	public static int bufferProgress = R.id.bufferProgress;
	public static int btnPlayerPrevious = R.id.btnPlayerPrevious;
	public static int btnRewind = R.id.btnRewind;
	public static int btnPlayerPlayStop = R.id.btnPlayerPlayStop;
	public static int btnFastForward = R.id.btnFastForward;
	public static int btnPlayerNext = R.id.btnPlayerNext;
}
