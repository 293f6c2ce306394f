package gui;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class MainMenuBar extends JMenuBar {
	MenuActionListener listener;
	/**
	 * Builds the whole menu bar at construction, with every item reporting to one shared listener.
	 * None of these items sets an action command, so Swing uses the item's text as its command.
	 * Renaming a label therefore changes the command the listener receives.
	 */
	public MainMenuBar(Master m) {		
		super();
		// The listener is created before any item so that every addActionListener call below
		// receives the same instance.
		listener = new MenuActionListener(m); 
		
		// File
		
		JMenu file = new JMenu(ActionCommands.Commands.FILE);
		
			// newGame and anotherWay load the same image key, each through its own loadImage call.
			JMenuItem newGame = new JMenuItem(ActionCommands.Commands.NEW_GAME,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2534))));
			newGame.addActionListener(listener);
			
			// The suffix makes this item's text, and so its command, differ from newGame's. The
			// listener can tell the two apart even though they share an icon.
			JMenuItem anotherWay = new JMenuItem(ActionCommands.Commands.NEW_GAME+Labels.INSTANCE.decode(2544),new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2534))));
			anotherWay.addActionListener(listener);
		
			// created with a listener but never added to a menu
			JMenuItem openGame = new JMenuItem(Labels.INSTANCE.decode(2548),new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2556))));
			openGame.addActionListener(listener);
				
			JMenuItem saveGame = new JMenuItem(Labels.INSTANCE.decode(2570)+ActionCommands.Commands.SAVE_TEXT+Labels.INSTANCE.decode(2544));
			saveGame.addActionListener(listener);
			
			// created with a listener but never added to a menu
			JMenuItem printGame = new JMenuItem(ActionCommands.Commands.PRINT,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2578))));
			printGame.addActionListener(listener);
						
			JMenuItem exitItem = new JMenuItem(ActionCommands.Commands.EXIT,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(55))));
			exitItem.addActionListener(listener);
			 
		// Submenus
			
			JMenu speedSubmenu = new JMenu(ActionCommands.Commands.SPEED);
			// The group allows at most one of slow, normal and fast to be selected at a time.
			// Choosing one clears the others.
			ButtonGroup speedGroup = new ButtonGroup();
			JRadioButtonMenuItem slow = new JRadioButtonMenuItem(ActionCommands.Commands.SLOW);
			slow.addActionListener(listener);
			JRadioButtonMenuItem normal = new JRadioButtonMenuItem(ActionCommands.Commands.NORMAL);
			normal.addActionListener(listener);
			// Normal is the starting choice. As with the theme group, it must be the only
			// pre-selected button when the group is filled, or ButtonGroup.add would deselect it.
			normal.setSelected(true);
			JRadioButtonMenuItem fast = new JRadioButtonMenuItem(ActionCommands.Commands.FAST);
			fast.addActionListener(listener);
			// Fast stays in the group but starts disabled. It is greyed out and fires no action
			// events, so the user can only pick slow or normal.
			fast.setEnabled(false);
			
			speedGroup.add(slow);
			speedGroup.add(normal);
			speedGroup.add(fast);
			
			// Level of difficulty
			JMenu levelSubmenu = new JMenu(ActionCommands.Commands.LEVEL);
			JMenuItem beginner = new JMenuItem(Labels.INSTANCE.decode(2589));
			beginner.addActionListener(listener);
			JMenuItem advanced = new JMenuItem(Labels.INSTANCE.decode(2597));
			advanced.addActionListener(listener);
						
			JMenuItem options = new JMenuItem(ActionCommands.Commands.OPTIONS,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2605))));
			options.addActionListener(listener);
			
		file.add(newGame);
		file.add(anotherWay);
		file.add(saveGame);
			// Separators split the File menu into game actions, the speed and level submenus, and
			// options.
			file.addSeparator();
			speedSubmenu.add(slow);
			speedSubmenu.add(normal);
			speedSubmenu.add(fast);
		file.add(speedSubmenu);
			levelSubmenu.add(beginner);
			levelSubmenu.add(advanced);
		file.add(levelSubmenu);
			file.addSeparator();
		file.add(options);
		// Menus appear on the bar in the order they are added: File, View, Themes, Help, then the
		// extra menu.
		add(file);
		
		// View
		
		JMenu view = new JMenu(ActionCommands.Commands.VIEW);
		JMenuItem zoomIn = new JMenuItem(ActionCommands.Commands.ZOOM_IN,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2616))));
		zoomIn.addActionListener(listener);
		
		JMenuItem zoomOut = new JMenuItem(ActionCommands.Commands.ZOOM_OUT,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(1528))));
		zoomOut.addActionListener(listener);
		
		JMenuItem zoomFit = new JMenuItem(ActionCommands.Commands.ZOOM_FIT,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(1517))));
		zoomFit.addActionListener(listener);
		
		JMenuItem fullscreen =
			new JMenuItem(ActionCommands.Commands.FULLSCREEN,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2627))));
		fullscreen.addActionListener(listener);
			
		JMenuItem gridMenuItem = new JMenuItem(ActionCommands.Commands.GRID);
		gridMenuItem.addActionListener(listener);
		// gridMenuItem is a plain JMenuItem.
		gridMenuItem.setSelected(true);
		
		JMenuItem tiled = new  JMenuItem(ActionCommands.Commands.TILED,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2638))));
		tiled.addActionListener(listener);
		view.add(zoomIn);
		view.add(zoomOut);	
		view.add(zoomFit);
		view.addSeparator();
		view.add(fullscreen);
		view.add(tiled);
		view.addSeparator();
		view.add(gridMenuItem);
		add(view);
		
		
		// Game
		
		JMenu game = new JMenu(ActionCommands.Commands.GAME);
		JMenuItem randomGame = new JMenuItem(ActionCommands.Commands.RANDOM_GAME);
		randomGame.addActionListener(listener);
		
		JMenuItem classicGame = new JMenuItem(ActionCommands.Commands.CLASSIC_GAME);
		classicGame.addActionListener(listener);
		
		JMenuItem spiderGame = new JMenuItem(ActionCommands.Commands.SPIDER_GAME);
		spiderGame.addActionListener(listener);
				
		JMenuItem filledGame = new JMenuItem(ActionCommands.Commands.FILLED_GAME);
		filledGame.addActionListener(listener);
		
		JMenuItem brainvaGame = new JMenuItem(ActionCommands.Commands.BRAINVA_GAME);
		brainvaGame.addActionListener(listener);
		
		JMenuItem penrose = new JMenuItem(ActionCommands.Commands.PENROSE);
		penrose.addActionListener(listener);
		
		JMenuItem equidisplacement = new JMenuItem(ActionCommands.Commands.EQUIDISPLACEMENT);
		equidisplacement.addActionListener(listener);
		
		JMenuItem kite = new JMenuItem(ActionCommands.Commands.KITE);
		kite.addActionListener(listener);
				
		JMenuItem arrow = new JMenuItem(ActionCommands.Commands.ARROW);
		arrow.addActionListener(listener);
		
		JMenuItem non_periodic = new JMenuItem(ActionCommands.Commands.NON_PERIODIC);
		non_periodic.addActionListener(listener);
		
		game.add(randomGame);
		game.add(classicGame);
		game.add(spiderGame);
		game.add(filledGame);
		game.add(brainvaGame);
		game.add(penrose);
		game.add(equidisplacement);	
		game.add(kite);
		game.add(arrow);
		game.add(non_periodic);
		// These are disabled after being added, so they still appear in the menu, greyed out. They
		// send nothing to the listener until they are re-enabled.
		filledGame.setEnabled(false);
		brainvaGame.setEnabled(false);
		penrose.setEnabled(false);
		equidisplacement.setEnabled(false);
		kite.setEnabled(false);
		arrow.setEnabled(false);
		non_periodic.setEnabled(false);
		
		JMenu newThemes = new JMenu(ActionCommands.Commands.THEMES);
		JMenu selectTheme = new JMenu(ActionCommands.Commands.SELECT_THEME);
		ButtonGroup groupThemes = new ButtonGroup();
		JRadioButtonMenuItem themeArbitrary = new JRadioButtonMenuItem(Labels.INSTANCE.decode(2649));
		themeArbitrary.addActionListener(listener);
		JRadioButtonMenuItem themeCircles =  new JRadioButtonMenuItem(Labels.INSTANCE.decode(2657));
		themeCircles.addActionListener(listener);
		JRadioButtonMenuItem themeStars   =  new JRadioButtonMenuItem(Labels.INSTANCE.decode(2670));
		themeStars.addActionListener(listener);
		JRadioButtonMenuItem themeObjects =  new JRadioButtonMenuItem(Labels.INSTANCE.decode(2680));
		themeObjects.addActionListener(listener);
		JRadioButtonMenuItem themeArrows  =  new JRadioButtonMenuItem(Labels.INSTANCE.decode(2690));
		themeArrows.addActionListener(listener);
		// created with a listener but never added to a menu
		JMenuItem selectFromScreen =  new JMenuItem(Labels.INSTANCE.decode(2702));
		selectFromScreen.addActionListener(listener);
		JMenuItem selectFromFile   =  new JMenuItem(ActionCommands.Commands.SELECT_FROM_FILE,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2710))));
		selectFromFile.addActionListener(listener);
		
		// Selected before it joins the group. ButtonGroup.add keeps a selected button selected
		// only if the group has no selection yet. Because this button is added first, it stays
		// selected. Adding another selected button before it would leave this one unselected.
		themeArbitrary.setSelected(true);
		groupThemes.add(themeArbitrary);
		groupThemes.add(themeCircles);
		groupThemes.add(themeStars);
		groupThemes.add(themeObjects);
		groupThemes.add(themeArrows);
		
		selectTheme.add(themeArbitrary);
		selectTheme.add(themeCircles);
		selectTheme.add(themeStars);
		selectTheme.add(themeObjects);
		selectTheme.add(themeArrows);
		// Disabling the submenu blocks access to all five theme buttons. themeArbitrary remains
		// selected regardless.
		selectTheme.setEnabled(false);
			
		// The Game menu goes inside the Themes menu as a submenu, not directly on the bar.
		newThemes.add(game);
		newThemes.add(selectTheme);
		add(newThemes);
		
		// Settings (built but not added to the menu bar)
		
		JMenu settings = new JMenu(ActionCommands.Commands.SETTINGS);
		settings.addActionListener(listener);
				
		JMenu sound = new JMenu(ActionCommands.Commands.SOUND);
		ButtonGroup soundGroup = new ButtonGroup();
		JMenu soundLevel = new JMenu(ActionCommands.Commands.MORE);
		JMenuItem soundLevel1 = new JMenuItem(ActionCommands.Commands.SOUND_LEVEL_1);
		soundLevel1.addActionListener(listener);
		soundLevel.add(soundLevel1);
		JMenuItem soundLevel2 = new JMenuItem(ActionCommands.Commands.SOUND_LEVEL_2);
		soundLevel2.addActionListener(listener);
		soundLevel.add(soundLevel2);
		JMenuItem soundLevel3 = new JMenuItem(ActionCommands.Commands.SOUND_LEVEL_3);
		soundLevel3.addActionListener(listener);
		soundLevel.add(soundLevel3);
		JMenuItem soundLevel4 = new JMenuItem(ActionCommands.Commands.SOUND_LEVEL_4);
		soundLevel4.addActionListener(listener);
		soundLevel.add(soundLevel4);
		sound.add(soundLevel);
		JMenuItem soundOff =  new JMenuItem(Labels.INSTANCE.decode(2723));
		soundOff.addActionListener(listener);
		JMenuItem soundResume = new JMenuItem(ActionCommands.Commands.SOUND_RESUME);
		soundResume.addActionListener(listener);
		JMenuItem soundPause =  new JMenuItem(Labels.INSTANCE.decode(2731));
		soundPause.addActionListener(listener);
		JMenuItem soundSuspend = new JMenuItem(Labels.INSTANCE.decode(2739));
		soundSuspend.addActionListener(listener);
		JMenuItem soundLoop   = new JMenuItem(Labels.INSTANCE.decode(2747));
		soundLoop.addActionListener(listener);
		JMenuItem soundResume1 = new JMenuItem(Labels.INSTANCE.decode(2759));
		soundResume1.addActionListener(listener);
		
		// All six sound items share one group, so at most one of them is selected at a time.
		soundGroup.add(soundOff);
		soundGroup.add(soundResume);
		soundGroup.add(soundPause);
		soundGroup.add(soundSuspend);
		soundGroup.add(soundLoop);
		soundGroup.add(soundResume1);
		
		sound.add(soundOff);
		sound.add(soundResume);
		sound.add(soundPause);
		sound.add(soundSuspend);
		sound.add(soundLoop);
		sound.add(soundResume1);
		settings.add(sound);
		
		JMenu music = new JMenu(ActionCommands.Commands.MUSIC);
		ButtonGroup musicGroup = new ButtonGroup();
		JMenu musicLevel = new JMenu(ActionCommands.Commands.MORE);
		JMenuItem musicLevel1 = new JMenuItem(ActionCommands.Commands.MUSIC_LEVEL_1);
		musicLevel1.addActionListener(listener);
		musicLevel.add(musicLevel1);
		JMenuItem musicLevel2 = new JMenuItem(ActionCommands.Commands.MUSIC_LEVEL_2);
		musicLevel2.addActionListener(listener);
		musicLevel.add(musicLevel2);
		JMenuItem musicLevel3 = new JMenuItem(ActionCommands.Commands.MUSIC_LEVEL_3);
		musicLevel3.addActionListener(listener);
		musicLevel.add(musicLevel3);
		JMenuItem musicLevel4 = new JMenuItem(ActionCommands.Commands.MUSIC_LEVEL_4);
		musicLevel4.addActionListener(listener);
		musicLevel.add(musicLevel4);
		JMenuItem musicOff =    new JMenuItem(Labels.INSTANCE.decode(2763));
		musicOff.addActionListener(listener);
		JMenuItem musicResume = new JMenuItem(ActionCommands.Commands.MUSIC_RESUME);
		musicResume.addActionListener(listener);
		JMenuItem musicStop =   new JMenuItem(ActionCommands.Commands.MUSIC_STOP);
		musicStop.addActionListener(listener);
		JMenuItem musicPause =  new JMenuItem(Labels.INSTANCE.decode(2770));
		musicPause.addActionListener(listener);
		JMenuItem musicSuspend = new JMenuItem(Labels.INSTANCE.decode(2784));
		musicSuspend.addActionListener(listener);
		JMenuItem musicLoop   = new JMenuItem(Labels.INSTANCE.decode(2787));
		musicLoop.addActionListener(listener);
				
		// Same arrangement for music. The level submenu is not part of the group.
		musicGroup.add(musicOff);
		musicGroup.add(musicResume);
		musicGroup.add(musicStop);
		musicGroup.add(musicPause);
		musicGroup.add(musicSuspend);
		musicGroup.add(musicLoop);
		
		music.add(musicLevel);
		music.add(musicOff);
		music.add(musicResume);
		music.add(musicStop);
		music.add(musicPause);
			music.add(musicSuspend);
			music.add(musicLoop);	
		settings.add(music);
		
		JMenu language = new JMenu(ActionCommands.Commands.LANGUAGE);		
		language.addActionListener(listener);
		JMenuItem languageMore = new JMenuItem(ActionCommands.Commands.LANGUAGE_MORE);
		languageMore.addActionListener(listener);
		ButtonGroup languageGroup = new ButtonGroup();
		JMenuItem langBulgarian = new JMenuItem(Labels.INSTANCE.decode(2790));
		langBulgarian.addActionListener(listener);
		JMenuItem langChinese   = new JMenuItem(ActionCommands.Commands.CHINESE);
		langChinese.addActionListener(listener);
		JMenuItem langDutch     = new JMenuItem(Labels.INSTANCE.decode(2797));
		langDutch.addActionListener(listener);
		JMenuItem langFinish    = new JMenuItem(Labels.INSTANCE.decode(2803));
		langFinish.addActionListener(listener);
		JMenuItem langFrench    = new JMenuItem(Labels.INSTANCE.decode(2811));
		langFrench.addActionListener(listener);
		JMenuItem langGerman    = new JMenuItem(Labels.INSTANCE.decode(2817));
		langGerman.addActionListener(listener);
		JMenuItem langGreek     = new JMenuItem(Labels.INSTANCE.decode(2826));
		langGreek.addActionListener(listener);
		JMenuItem langItalian   = new JMenuItem(Labels.INSTANCE.decode(2841));
		langItalian.addActionListener(listener);				
		JMenuItem langChoice    = new JMenuItem(Labels.INSTANCE.decode(2848));
		langChoice.addActionListener(listener);
		JMenuItem langJapanese  = new JMenuItem(ActionCommands.Commands.JAPANESE);
		langJapanese.addActionListener(listener);
		JMenuItem langRussian   = new JMenuItem(Labels.INSTANCE.decode(2859));
		langRussian.addActionListener(listener);
		JMenu langMore   = new JMenu(ActionCommands.Commands.MORE);		
		JMenuItem langLang1   = new JMenuItem(ActionCommands.Commands.LANG_1);
		langLang1.addActionListener(listener);
		langMore.add(langLang1);		
		JMenuItem langLang2   = new JMenuItem(ActionCommands.Commands.LANG_2);
		langLang2.addActionListener(listener);
		langMore.add(langLang2);		
		JMenuItem langLang3   = new JMenuItem(ActionCommands.Commands.LANG_3);
		langLang3.addActionListener(listener);
		langMore.add(langLang3);		
		JMenuItem langLang4   = new JMenuItem(ActionCommands.Commands.LANG_4);
		langLang4.addActionListener(listener);
		langMore.add(langLang4);		
		JMenuItem langLang5   = new JMenuItem(ActionCommands.Commands.LANG_5);
		langLang5.addActionListener(listener);
		langMore.add(langLang5);
				
		// Only the eleven directly listed languages share the group. The five items under MORE and
		// languageMore are outside it.
		languageGroup.add(langBulgarian);		
		languageGroup.add(langChinese);
		languageGroup.add(langDutch);
		languageGroup.add(langFinish);
		languageGroup.add(langFrench);
		languageGroup.add(langGerman);
		languageGroup.add(langGreek);
		languageGroup.add(langItalian);
		languageGroup.add(langChoice);
		languageGroup.add(langJapanese);
		languageGroup.add(langRussian);
		
		// The MORE submenu is added first, so it sits above the individual languages. languageMore
		// follows a separator at the bottom.
		language.add(langMore);
		language.add(langBulgarian);	
		language.add(langChinese);
		language.add(langDutch);
		language.add(langFinish);
		language.add(langFrench);
		language.add(langGerman);
		language.add(langGreek);
		language.add(langItalian);
		language.add(langChoice);
		language.add(langJapanese);
		language.add(langRussian);
		language.addSeparator();
		language.add(languageMore);
				
		settings.add(language);
		settings.addSeparator();
		
		JMenuItem helpPages = new JMenuItem(ActionCommands.Commands.HELP_PAGES);
		helpPages.addActionListener(listener);
		settings.add(helpPages);
		settings.addSeparator();
		
		JMenuItem licence   = new JMenuItem(ActionCommands.Commands.LICENCE);
		licence.addActionListener(listener);
		settings.add(licence);
		
		JMenu help = new JMenu(ActionCommands.Commands.HELP);
		
		JMenuItem helpContent = new JMenuItem(ActionCommands.Commands.HELP_CONTENT,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2867))));
		helpContent.addActionListener(listener);
			
		JMenuItem help1 = new JMenuItem(ActionCommands.Commands.HELP_ITEM,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(1448))));
		help1.addActionListener(listener);
				
		// Uses the same image key as printGame, so both show the same icon.
		JMenuItem about = new JMenuItem(ActionCommands.Commands.ABOUT,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2578))));
		about.addActionListener(listener);
		
		// Starts checked. A check box item flips its own state on each click before the listener
		// is called.
		JCheckBoxMenuItem toolTipItem = new JCheckBoxMenuItem(ActionCommands.Commands.TOOL_TIPS);
		toolTipItem.addActionListener(listener);
		toolTipItem.setSelected(true);
		
		help.add(about);
		// exitItem is built with the File items but is placed only under Help. A Swing component
		// has a single parent, so adding it to a second menu would move it rather than copy it.
		help.add(exitItem);
		add(help);
		
		JMenu extra = new JMenu(Labels.INSTANCE.decode(2879));

		JMenuItem figure = new JMenuItem(ActionCommands.Commands.FIGURE,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2881))));
		figure.addActionListener(listener);
		JMenuItem equation = new JMenuItem(ActionCommands.Commands.EQUATION,new ImageIcon(m.loadImage(Labels.INSTANCE.decode(2892))));
		equation.addActionListener(listener);
		extra.add(figure);
		extra.add(equation);
		add(extra);		
		
	}

}
