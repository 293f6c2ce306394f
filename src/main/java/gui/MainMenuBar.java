/*
 * Builds the application's whole menu bar once, in the constructor, and keeps nothing else. Labels
 * come from StringTable constants or Messages.get lookups, and icons come from images that the
 * Master loads by key. Each item a user can pick gets the same MenuActionListener, built around
 * the Master, so every menu command goes through one handler. Nothing is added or removed after
 * construction. The order of the add calls fixes the order of the items on screen, and several
 * menus are nested inside other menus rather than placed on the bar.
 */
package gui;

import app.text.Messages;
import app.notation.StringTable;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * A JMenuBar whose content is fixed by its constructor; this class keeps no other state and
 * defines no other methods.
 */
public class MainMenuBar extends JMenuBar {
	/**
	 * The one action handler shared by all items; it is assigned before any item exists, so every
	 * addActionListener call below registers this same object.
	 */
	MenuActionListener listener;
	public MainMenuBar(Master m) {		
		super();
		// This must come before the first item is built, because each item registers this listener
		// as soon as it is created; passing the Master lets the handler act on the application.
		listener = new MenuActionListener(m); 
		
		// File
		
		JMenu file = new JMenu(StringTable.text75);
		
			// The icon image is fetched through m.loadImage with a key looked up in Messages;
			// anotherWay below uses the same key, so both items show the same icon.
			JMenuItem newGame = new JMenuItem(StringTable.text1,new ImageIcon(m.loadImage(Messages.get(2534))));
			newGame.addActionListener(listener);
			
			// The label is text1 with the Messages entry 2544 appended; saveGame appends that same
			// entry after its own text.
			JMenuItem anotherWay = new JMenuItem(StringTable.text1+Messages.get(2544),new ImageIcon(m.loadImage(Messages.get(2534))));
			anotherWay.addActionListener(listener);
		
			JMenuItem openGame = new JMenuItem(Messages.get(2548),new ImageIcon(m.loadImage(Messages.get(2556))));
			openGame.addActionListener(listener);
				
			// This is the only File item with no icon; its label is joined from three strings.
			JMenuItem saveGame = new JMenuItem(Messages.get(2570)+StringTable.text2+Messages.get(2544));
			saveGame.addActionListener(listener);
			
			JMenuItem saveItem = new JMenuItem(StringTable.text3,new ImageIcon(m.loadImage(Messages.get(2578))));
			saveItem.addActionListener(listener);
						
			// It is created with the File items, but it is only ever added to the Help menu.
			JMenuItem openListItem = new JMenuItem(StringTable.text4,new ImageIcon(m.loadImage(Messages.get(55))));
			openListItem.addActionListener(listener);
			 
		// Submenus
			
			JMenu speedSubmenu = new JMenu(StringTable.text76);
			// The ButtonGroup keeps slow, normal and fast mutually exclusive, so picking one
			// clears the others; normal is selected first, so one speed is checked from the start.
			ButtonGroup speedGroup = new ButtonGroup();
			JRadioButtonMenuItem slow = new JRadioButtonMenuItem(StringTable.text10);
			slow.addActionListener(listener);
			JRadioButtonMenuItem normal = new JRadioButtonMenuItem(StringTable.text12);
			normal.addActionListener(listener);
			normal.setSelected(true);
			JRadioButtonMenuItem fast = new JRadioButtonMenuItem(StringTable.text8);
			fast.addActionListener(listener);
			// A disabled item is still shown, greyed out, but it cannot be chosen, so only slow
			// and normal can be picked.
			fast.setEnabled(false);
			
			speedGroup.add(slow);
			speedGroup.add(normal);
			speedGroup.add(fast);
			
			// Level of difficulty
			JMenu levelSubmenu = new JMenu(StringTable.text77);
			// These two are plain items with no ButtonGroup, so neither ever shows a selection
			// mark.
			JMenuItem beginner = new JMenuItem(Messages.get(2589));
			beginner.addActionListener(listener);
			JMenuItem advanced = new JMenuItem(Messages.get(2597));
			advanced.addActionListener(listener);
						
			JMenuItem quitItem = new JMenuItem(StringTable.text5,new ImageIcon(m.loadImage(Messages.get(2605))));
			quitItem.addActionListener(listener);
			
		// Items appear from top to bottom in the order they are added: the five game actions, then
		// the two submenus, then quit.
		file.add(newGame);
		file.add(anotherWay);
		file.add(openGame);
		file.add(saveGame);
		file.add(saveItem);
			// Separators split the File menu into game actions, the speed and level submenus, and
			// the quit item.
			file.addSeparator();
			speedSubmenu.add(slow);
			speedSubmenu.add(normal);
			speedSubmenu.add(fast);
		file.add(speedSubmenu);
			levelSubmenu.add(beginner);
			levelSubmenu.add(advanced);
		file.add(levelSubmenu);
			file.addSeparator();
		file.add(quitItem);
		// Menus appear on the bar in the order they are added: File, View, Themes, Settings, Help,
		// then the extra menu.
		add(file);
		
		// View
		
		JMenu view = new JMenu(StringTable.text78);
		// Each zoom item gets its own icon key; zoomOut and zoomFit use lower-numbered keys than
		// the other icons on this bar.
		JMenuItem zoomIn = new JMenuItem(StringTable.text9,new ImageIcon(m.loadImage(Messages.get(2616))));
		zoomIn.addActionListener(listener);
		
		JMenuItem zoomOut = new JMenuItem(StringTable.text11,new ImageIcon(m.loadImage(Messages.get(1528))));
		zoomOut.addActionListener(listener);
		
		JMenuItem zoomFit = new JMenuItem(StringTable.text13,new ImageIcon(m.loadImage(Messages.get(1517))));
		zoomFit.addActionListener(listener);
		
		JMenuItem fullscreen =
			new JMenuItem(StringTable.text6,new ImageIcon(m.loadImage(Messages.get(2627))));
		fullscreen.addActionListener(listener);
			
		// This item goes last in View, below a second separator that sets it apart from fullscreen
		// and tiled.
		JMenuItem gridMenuItem = new JMenuItem(StringTable.text58);
		gridMenuItem.addActionListener(listener);
		gridMenuItem.setSelected(true);
		
		JMenuItem tiled = new  JMenuItem(StringTable.text7,new ImageIcon(m.loadImage(Messages.get(2638))));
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
		
		JMenu game = new JMenu(StringTable.text79);
		// Ten items are added to game in this order; seven are disabled below, which leaves only
		// randomGame, classicGame and spiderGame usable.
		JMenuItem randomGame = new JMenuItem(StringTable.text14);
		randomGame.addActionListener(listener);
		
		JMenuItem classicGame = new JMenuItem(StringTable.text15);
		classicGame.addActionListener(listener);
		
		JMenuItem spiderGame = new JMenuItem(StringTable.text16);
		spiderGame.addActionListener(listener);
				
		JMenuItem filledGame = new JMenuItem(StringTable.text17);
		filledGame.addActionListener(listener);
		
		JMenuItem brainvaGame = new JMenuItem(StringTable.text18);
		brainvaGame.addActionListener(listener);
		
		JMenuItem penrose = new JMenuItem(StringTable.text19);
		penrose.addActionListener(listener);
		
		JMenuItem equidisplacement = new JMenuItem(StringTable.text20);
		equidisplacement.addActionListener(listener);
		
		JMenuItem kite = new JMenuItem(StringTable.text21);
		kite.addActionListener(listener);
				
		JMenuItem arrow = new JMenuItem(StringTable.text22);
		arrow.addActionListener(listener);
		
		JMenuItem non_periodic = new JMenuItem(StringTable.text23);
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
		// Disabling after the items are added still greys them out: enabled state belongs to the
		// item, not to its place in the menu.
		filledGame.setEnabled(false);
		brainvaGame.setEnabled(false);
		penrose.setEnabled(false);
		equidisplacement.setEnabled(false);
		kite.setEnabled(false);
		arrow.setEnabled(false);
		non_periodic.setEnabled(false);
		
		// This menu holds the game menu as a submenu, so the game menu never sits on the bar by
		// itself.
		JMenu newThemes = new JMenu(StringTable.text80);
		JMenu selectTheme = new JMenu(StringTable.text81);
		ButtonGroup groupThemes = new ButtonGroup();
		JRadioButtonMenuItem themeArbitrary = new JRadioButtonMenuItem(Messages.get(2649));
		themeArbitrary.addActionListener(listener);
		JRadioButtonMenuItem themeCircles =  new JRadioButtonMenuItem(Messages.get(2657));
		themeCircles.addActionListener(listener);
		JRadioButtonMenuItem themeStars   =  new JRadioButtonMenuItem(Messages.get(2670));
		themeStars.addActionListener(listener);
		JRadioButtonMenuItem themeObjects =  new JRadioButtonMenuItem(Messages.get(2680));
		themeObjects.addActionListener(listener);
		JRadioButtonMenuItem themeArrows  =  new JRadioButtonMenuItem(Messages.get(2690));
		themeArrows.addActionListener(listener);
		JMenuItem selectFromScreen =  new JMenuItem(Messages.get(2702));
		selectFromScreen.addActionListener(listener);
		JMenuItem selectFromFile   =  new JMenuItem(StringTable.text60,new ImageIcon(m.loadImage(Messages.get(2710))));
		selectFromFile.addActionListener(listener);
		
		// The item is selected before it joins the group; ButtonGroup.add takes an already
		// selected button as the group's selection while the group has none, so themeArbitrary is
		// the initial theme.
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
		// With selectTheme disabled its submenu cannot be opened, so none of the five theme items
		// can be reached and themeArbitrary stays selected.
		selectTheme.setEnabled(false);
			
		// Order here is game submenu, theme submenu, then the two ways of picking a theme.
		newThemes.add(game);
		newThemes.add(selectTheme);
		newThemes.add(selectFromScreen);
		newThemes.add(selectFromFile);
		add(newThemes);
		
		// Settings
		
		JMenu settings = new JMenu(StringTable.text82);
		// The Settings menu itself is also registered with the listener, unlike the other
		// top-level menus.
		settings.addActionListener(listener);
				
		// Sound holds a level submenu first, then six playback items.
		JMenu sound = new JMenu(StringTable.text83);
		ButtonGroup soundGroup = new ButtonGroup();
		// The text84 caption is also used for musicLevel and langMore, so three submenus show the
		// same title.
		JMenu soundLevel = new JMenu(StringTable.text84);
		JMenuItem soundLevel1 = new JMenuItem(StringTable.text27);
		soundLevel1.addActionListener(listener);
		soundLevel.add(soundLevel1);
		JMenuItem soundLevel2 = new JMenuItem(StringTable.text28);
		soundLevel2.addActionListener(listener);
		soundLevel.add(soundLevel2);
		JMenuItem soundLevel3 = new JMenuItem(StringTable.text29);
		soundLevel3.addActionListener(listener);
		soundLevel.add(soundLevel3);
		JMenuItem soundLevel4 = new JMenuItem(StringTable.text30);
		soundLevel4.addActionListener(listener);
		soundLevel.add(soundLevel4);
		sound.add(soundLevel);
		JMenuItem soundOff =  new JMenuItem(Messages.get(2723));
		soundOff.addActionListener(listener);
		JMenuItem soundResume = new JMenuItem(StringTable.text31);
		soundResume.addActionListener(listener);
		JMenuItem soundPause =  new JMenuItem(Messages.get(2731));
		soundPause.addActionListener(listener);
		JMenuItem soundSuspend = new JMenuItem(Messages.get(2739));
		soundSuspend.addActionListener(listener);
		JMenuItem soundLoop   = new JMenuItem(Messages.get(2747));
		soundLoop.addActionListener(listener);
		JMenuItem soundResume1 = new JMenuItem(Messages.get(2759));
		soundResume1.addActionListener(listener);
		
		// All six sound playback items join one group; the four level items stay outside it.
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
		
		// Music mirrors the sound menu, with a level submenu of four items, and it adds a stop
		// item, for six playback items in all.
		JMenu music = new JMenu(StringTable.text85);
		ButtonGroup musicGroup = new ButtonGroup();
		JMenu musicLevel = new JMenu(StringTable.text84);
		JMenuItem musicLevel1 = new JMenuItem(StringTable.text36);
		musicLevel1.addActionListener(listener);
		musicLevel.add(musicLevel1);
		JMenuItem musicLevel2 = new JMenuItem(StringTable.text37);
		musicLevel2.addActionListener(listener);
		musicLevel.add(musicLevel2);
		JMenuItem musicLevel3 = new JMenuItem(StringTable.text38);
		musicLevel3.addActionListener(listener);
		musicLevel.add(musicLevel3);
		JMenuItem musicLevel4 = new JMenuItem(StringTable.text39);
		musicLevel4.addActionListener(listener);
		musicLevel.add(musicLevel4);
		JMenuItem musicOff =    new JMenuItem(Messages.get(2763));
		musicOff.addActionListener(listener);
		JMenuItem musicResume = new JMenuItem(StringTable.text40);
		musicResume.addActionListener(listener);
		JMenuItem musicStop =   new JMenuItem(StringTable.text41);
		musicStop.addActionListener(listener);
		JMenuItem musicPause =  new JMenuItem(Messages.get(2770));
		musicPause.addActionListener(listener);
		JMenuItem musicSuspend = new JMenuItem(Messages.get(2784));
		musicSuspend.addActionListener(listener);
		JMenuItem musicLoop   = new JMenuItem(Messages.get(2787));
		musicLoop.addActionListener(listener);
				
		// All six music playback items join musicGroup; the four level items are outside it.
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
		
		// Like Settings, this submenu registers the shared listener on the menu itself.
		JMenu language = new JMenu(StringTable.text86);		
		language.addActionListener(listener);
		JMenuItem languageMore = new JMenuItem(StringTable.text57);
		languageMore.addActionListener(listener);
		ButtonGroup languageGroup = new ButtonGroup();
		JMenuItem langBulgarian = new JMenuItem(Messages.get(2790));
		langBulgarian.addActionListener(listener);
		JMenuItem langChinese   = new JMenuItem(StringTable.text53);
		langChinese.addActionListener(listener);
		JMenuItem langDutch     = new JMenuItem(Messages.get(2797));
		langDutch.addActionListener(listener);
		JMenuItem langFinish    = new JMenuItem(Messages.get(2803));
		langFinish.addActionListener(listener);
		JMenuItem langFrench    = new JMenuItem(Messages.get(2811));
		langFrench.addActionListener(listener);
		JMenuItem langGerman    = new JMenuItem(Messages.get(2817));
		langGerman.addActionListener(listener);
		JMenuItem langGreek     = new JMenuItem(Messages.get(2826));
		langGreek.addActionListener(listener);
		JMenuItem langItalian   = new JMenuItem(Messages.get(2841));
		langItalian.addActionListener(listener);				
		JMenuItem langChoice    = new JMenuItem(Messages.get(2848));
		langChoice.addActionListener(listener);
		JMenuItem langJapanese  = new JMenuItem(StringTable.text56);
		langJapanese.addActionListener(listener);
		JMenuItem langRussian   = new JMenuItem(Messages.get(2859));
		langRussian.addActionListener(listener);
		// This submenu holds five more language items and is placed first in the language menu,
		// above the single language entries.
		JMenu langMore   = new JMenu(StringTable.text84);		
		JMenuItem langLang1   = new JMenuItem(StringTable.text44);
		langLang1.addActionListener(listener);
		langMore.add(langLang1);		
		JMenuItem langLang2   = new JMenuItem(StringTable.text45);
		langLang2.addActionListener(listener);
		langMore.add(langLang2);		
		JMenuItem langLang3   = new JMenuItem(StringTable.text46);
		langLang3.addActionListener(listener);
		langMore.add(langLang3);		
		JMenuItem langLang4   = new JMenuItem(StringTable.text47);
		langLang4.addActionListener(listener);
		langMore.add(langLang4);		
		JMenuItem langLang5   = new JMenuItem(StringTable.text50);
		langLang5.addActionListener(listener);
		langMore.add(langLang5);
				
		// Eleven items join languageGroup; the five items in langMore and languageMore are not in
		// the group.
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
		
		// Order: the langMore submenu, the eleven grouped languages, a separator, then
		// languageMore at the bottom.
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
		// Separators split Settings into the sound, music and language submenus, then helpPages,
		// then licence.
		settings.addSeparator();
		
		// This item sits under Settings, apart from the items in the Help menu.
		JMenuItem helpPages = new JMenuItem(StringTable.text24);
		helpPages.addActionListener(listener);
		settings.add(helpPages);
		settings.addSeparator();
		
		JMenuItem licence   = new JMenuItem(StringTable.text26);
		licence.addActionListener(listener);
		settings.add(licence);
		add(settings);
		
		JMenu help = new JMenu(StringTable.text87);
		
		// The help items each use their own icon key, except about, which shares one with
		// saveItem.
		JMenuItem helpContent = new JMenuItem(StringTable.text42,new ImageIcon(m.loadImage(Messages.get(2867))));
		helpContent.addActionListener(listener);
			
		JMenuItem help1 = new JMenuItem(StringTable.text110,new ImageIcon(m.loadImage(Messages.get(1448))));
		help1.addActionListener(listener);
				
		// Uses the same image key as saveItem, so both show the same icon.
		JMenuItem about = new JMenuItem(StringTable.text43,new ImageIcon(m.loadImage(Messages.get(2578))));
		about.addActionListener(listener);
		
		// A check-box item flips its own check mark on each click, before action listeners run, so
		// the handler sees the new state; it starts checked.
		JCheckBoxMenuItem toolTipItem = new JCheckBoxMenuItem(StringTable.text62);
		toolTipItem.addActionListener(listener);
		toolTipItem.setSelected(true);
		
		help.add(helpContent);
		help.add(help1);
		help.add(about);
		help.add(toolTipItem);
		// openListItem is built with the File items but is placed only under Help. A Swing component
		// has a single parent, so adding it to a second menu would move it rather than copy it.
		help.add(openListItem);
		add(help);
		
		// The last menu on the bar takes its caption from Messages, unlike the other top-level
		// menus, whose captions come from StringTable.
		JMenu extra = new JMenu(Messages.get(2879));

		// Both items carry icons loaded by key, like the icon-bearing File and View items.
		JMenuItem figure = new JMenuItem(StringTable.text61,new ImageIcon(m.loadImage(Messages.get(2881))));
		figure.addActionListener(listener);
		JMenuItem equation = new JMenuItem(StringTable.text63,new ImageIcon(m.loadImage(Messages.get(2892))));
		equation.addActionListener(listener);
		extra.add(figure);
		extra.add(equation);
		add(extra);		
		
	}

}
