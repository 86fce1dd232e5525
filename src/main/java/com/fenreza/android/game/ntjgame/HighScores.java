/*
 * Keeps the top five scores for two game modes in static arrays and persists them as properties in
 * one file on external storage. Screens set gameMode, call addScore to insert a result into the
 * matching sorted table, and call saveScores to write both tables. loadScores reads both tables
 * back into the same arrays, so every screen shares one copy.
 */
package com.fenreza.android.game.ntjgame;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * class này dùng cho việc lưu dữ liệu highscore của mỗi mode chơi game
 */

public final class HighScores {
	
	public static int gameMode = 0;

    public final static int[] jerryScores = {0, 0, 0, 0, 0};
    
    public final static int[] tomScores = {0, 0, 0, 0, 0};

    public static String scoreFileName = ".tomjerryscore";

    /**
     * Score of the last round; LoseScreen displays it.
     */
    public static int currentScore = 0;

    public static int scoreLimit = 0;

    public static void loadScores() {
        Properties prop = new Properties();

        try {
        	try (FileInputStream in = new FileInputStream("/sdcard/data/tomandjerry.properties")) {
        		prop.load(in);
        	}
            
            for (int i=0; i<jerryScores.length; i++) {
            	// Every key must hold a number; otherwise parseInt throws NumberFormatException,
            	// which the IOException catch does not take, and entries already parsed keep their
            	// new values.
            	jerryScores[i] = Integer.parseInt(prop.getProperty("jerry_score" + i));
            }
            
            for (int i=0; i<tomScores.length; i++) {
            	tomScores[i] = Integer.parseInt(prop.getProperty("tom_score" + i));
            }
            
        } catch (IOException e) {
           // A missing or unreadable file is only logged; both arrays keep their previous
           // contents.
           e.printStackTrace();
        }
        
    }

    /** The name TomAndJerryScreen and catmouseg give {@link #loadScores()}. */
    public static void load() {
        loadScores();
    }

    // Inserts the score into the current mode's sorted table, shifting lower entries down.
    public static void addScore(int score) {
    	// Only 2 selects tomScores; any other mode, including the initial 0, goes to jerryScores.
    	// Example: with jerryScores {50,40,30,20,10} and score 35, the loop stops at i 2, shifts
    	// 30 and 20 down, and gives {50,40,35,30,20}. A score equal to an entry lands below it,
    	// and one not above the last entry is dropped.
    	if (gameMode == 2) {
    		for (int i=0; i<tomScores.length; i++) {

                if (tomScores[i] < score) {

                    for (int x=tomScores.length-1; x>i; x--) {
                        tomScores[x] = tomScores[x-1];
                    }

                    tomScores[i] = score;
                    break;
                }
            }
    		
    	} else {
    		for (int i=0; i<jerryScores.length; i++) {

                if (jerryScores[i] < score) {

                    for (int x=jerryScores.length-1; x>i; x--) {
                        jerryScores[x] = jerryScores[x-1];
                    }

                    jerryScores[i] = score;
                    break;
                }
            }
    	}
        
    }

    public static void saveScores() {
        Properties prop = new Properties();

       		try {
       			for (int i=0; i<jerryScores.length; ++i) {
       				prop.setProperty("jerry_score"+i, jerryScores[i] + "");
                }
       			
       			for (int i=0; i<tomScores.length; ++i) {
       				prop.setProperty("tom_score"+i, tomScores[i] + "");
                }
            
       			// Creates the directory first so that opening the output stream does not fail when
       			// it does not exist yet.
       			new File("/sdcard/data").mkdirs();
       			try (FileOutputStream out = new FileOutputStream("/sdcard/data/tomandjerry.properties")) {
       				prop.store(out, null);
       			}
       		}
       		catch (IOException e) {
       			e.printStackTrace();
       		}
    }

    /** The name TomAndJerryScreen and catmouseg give {@link #saveScores()}. */
    public static void save() {
        saveScores();
    }
}
