package com.miridor.videoplayer.playerbase;

/**
 * The decoder PNApplication registers with PlayerBase as plan 1 ("ExoPlayer"); PlayerBase knows it by this
 * class name. The playing itself is the player stand-in's (README).
 */
public class ExoMediaPlayer {
}
