package com.johannstolz.astronaut;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.game.level.GameScreen;
import app.game.level.GameSession;

/** The Android start: runs the game off the desktop, with its own loader, services and rating prompt. */
public class AndroidLauncher extends AndroidApplication implements GameSession {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initialize(new GameScreen(null, this, null, null, false), new AndroidApplicationConfiguration());
	}
}
