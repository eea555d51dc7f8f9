package com.qualetro.chat;

/**
 * The video call screen: shows whom it calls (extra userName), as the audio call screen does.
 */
public class VideoConverseActivity extends AudioConverseActivity {
}
