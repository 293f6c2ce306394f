/*
 * Holds 176 public static String fields that other code reads directly, each filled by looking up
 * an integer message id through Messages.get. loadPrimary and loadSecondary write exactly the same
 * set of fields from different ids, so calling either one fully replaces whatever the other, or
 * loadTertiary, wrote before. loadTertiary overwrites only a small subset and leaves every other
 * field as the last full load set it. No method returns anything: the fields are global state, and
 * readers see whatever the most recent load call left. Before any load runs, most fields hold ""
 * while text170 to text175 hold null.
 */
package app.notation;

import app.text.Messages;

/** Shared texts; one of the load methods fills them from the message table. */
public class StringTable {
	/**
	 * Each field starts as "" so that code reading the table before a load gets empty text instead
	 * of null. text32 to text35, text48, text49, text51, text52, text54, text55 and text70 are
	 * written by none of the three load methods, so like the fields named further down they stay
	 * "" for the life of the program.
	 */
	public static String text1 = "";
	public static String text2 = "";
	public static String text3 = "";
	public static String text4 = "";
	public static String text5 = "";
	public static String text6 = "";
	public static String text7 = "";
	public static String text8 = "";
	public static String text9 = "";
	public static String text10 = "";
	public static String text11 = "";
	public static String text12 = "";
	public static String text13 = "";
	public static String text14 = "";
	public static String text15 = "";
	public static String text16 = "";
	public static String text17 = "";
	public static String text18 = "";
	public static String text19 = "";
	public static String text20 = "";
	public static String text21 = "";
	public static String text22 = "";
	public static String text23 = "";
	public static String text24 = "";
	public static String text25 = "";
	public static String text26 = "";
	public static String text27 = "";
	public static String text28 = "";
	public static String text29 = "";
	public static String text30 = "";
	public static String text31 = "";
	public static String text32 = "";
	public static String text33 = "";
	public static String text34 = "";
	public static String text35 = "";
	public static String text36 = "";
	public static String text37 = "";
	public static String text38 = "";
	public static String text39 = "";
	public static String text40 = "";
	public static String text41 = "";
	public static String text42 = "";
	public static String text43 = "";
	public static String text44 = "";
	public static String text45 = "";
	public static String text46 = "";
	public static String text47 = "";
	public static String text48 = "";
	public static String text49 = "";
	public static String text50 = "";
	public static String text51 = "";
	public static String text52 = "";
	public static String text53 = "";
	public static String text54 = "";
	public static String text55 = "";
	public static String text56 = "";
	public static String text57 = "";
	public static String text58 = "";
	public static String text59 = "";
	public static String text60 = "";
	public static String text61 = "";
	public static String text62 = "";
	public static String text63 = "";
	public static String text64 = "";
	public static String text65 = "";
	public static String text66 = "";
	public static String text67 = "";
	public static String text68 = "";
	public static String text69 = "";
	public static String text70 = "";
	public static String text71 = "";
	public static String text72 = "";
	public static String text73 = "";
	public static String text74 = "";
	public static String text75 = "";
	public static String text76 = "";
	public static String text77 = "";
	public static String text78 = "";
	public static String text79 = "";
	public static String text80 = "";
	public static String text81 = "";
	public static String text82 = "";
	public static String text83 = "";
	public static String text84 = "";
	public static String text85 = "";
	public static String text86 = "";
	public static String text87 = "";
	public static String text88 = "";
	public static String text89 = "";
	public static String text90 = "";
	public static String text91 = "";
	public static String text92 = "";
	public static String text93 = "";
	public static String text94 = "";
	public static String text95 = "";
	public static String text96 = "";
	public static String text97 = "";
	public static String text98 = "";
	public static String text99 = "";
	public static String text100 = "";
	public static String text101 = "";
	public static String text102 = "";
	public static String text103 = "";
	public static String text104 = "";
	public static String text105 = "";
	public static String text106 = "";
	public static String text107 = "";
	public static String text108 = "";
	public static String text109 = "";
	public static String text110 = "";
	public static String text111 = "";
	public static String text112 = "";
	public static String text113 = "";
	public static String text114 = "";
	public static String text115 = "";
	public static String text116 = "";
	public static String text117 = "";
	public static String text118 = "";
	public static String text119 = "";
	public static String text120 = "";
	public static String text121 = "";
	public static String text122 = "";
	public static String text123 = "";
	public static String text124 = "";
	public static String text125 = "";
	public static String text126 = "";
	public static String text127 = "";
	public static String text128 = "";
	public static String text129 = "";
	public static String text130 = "";
	public static String text131 = "";
	public static String text132 = "";
	public static String text133 = "";
	public static String text134 = "";
	public static String text135 = "";
	public static String text136 = "";
	public static String text137 = "";
	public static String text138 = "";
	public static String text139 = "";
	public static String text140 = "";
	public static String text141 = "";
	public static String text142 = "";
	public static String text144 = "";
	public static String text145 = "";
	public static String text146 = "";
	public static String text147 = "";
	public static String text148 = "";
	public static String text149 = "";
	public static String text150 = "";
	public static String text151 = "";
	public static String text152 = "";
	public static String text153 = "";
	public static String text154 = "";
	public static String text155 = "";
	/**
	 * text143 is declared out of numeric order, and text107 and text101 are never loaded; each load
	 * method must assign fields by name, never by position.
	 */
	public static String text143 = "";
	public static String text156 = "";
	public static String text157 = "";
	public static String text158 = "";
	public static String text159 = "";
	public static String text160 = "";
	public static String text161 = "";
	public static String text162 = "";
	public static String text163 = "";
	public static String text164 = "";
	public static String text165 = "";
	public static String text166 = "";
	public static String text167 = "";
	public static String text168 = "";
	public static String text169 = "";
	/**
	 * text170 to text175 have no initializer, so they are null until loadPrimary or loadSecondary
	 * runs; loadTertiary never assigns them, so calling it first leaves them null and string
	 * operations on them would throw.
	 */
	public static String text170;
	public static String text171;
	public static String text172;
	public static String text173;
	public static String text174;
	public static String text175;
	/**
	 * text176 is the only field after the null group that gets an initializer, so it reads ""
	 * before any load.
	 */
	public static String text176 = "";

	/** Fills the table with the first string set. */
	public final static void loadPrimary() {
		// Every statement is an independent assignment from Messages.get, and no field reads
		// another, so the order of the lines has no effect on the result. The field set written
		// here matches loadSecondary's one for one, which is what lets the two methods switch the
		// whole table back and forth without leaving stale text from the other set.
		text176 = Messages.get(5179);
		text170 = Messages.get(5221);
		text171 = Messages.get(5251);
		text172 = Messages.get(5280);
		text173 = Messages.get(5301);
		text174 = Messages.get(5316);
		text175 = Messages.get(5345);
		text156 = Messages.get(66);
		text157 = Messages.get(72);
		text1 = Messages.get(5375);
		text2 = Messages.get(5387);
		text3 = Messages.get(5398);
		text4 = Messages.get(5411);
		text5 = Messages.get(5426);
		text6 = Messages.get(5436);
		text7 = Messages.get(5472);
		text8 = Messages.get(5507);
		text56 = Messages.get(5522);
		text57 = Messages.get(5532);
		text58 = Messages.get(5542);
		text72 = Messages.get(5554);
		text73 = Messages.get(5564);
		text74 = Messages.get(5586);
		text75 = Messages.get(5610);
		text76 = Messages.get(5630);
		text59 = Messages.get(5651);
		text60 = Messages.get(5657);
		text61 = Messages.get(5668);
		text62 = Messages.get(5680);
		text68 = Messages.get(5698);
		text63 = Messages.get(5713);
		text64 = Messages.get(5728);
		// text65 is looked up with the same id as text7, so under this set both fields hold the
		// same text; changing one id does not change the other.
		text65 = Messages.get(5472);
		text66 = Messages.get(5740);
		text67 = Messages.get(5776);
		text29 = Messages.get(5781);
		text26 = Messages.get(5797);
		text27 = Messages.get(5805);
		text28 = Messages.get(5811);
		text30 = Messages.get(5816);
		text50 = Messages.get(5828);
		text40 = Messages.get(5851);
		text41 = Messages.get(5864);
		text42 = Messages.get(5875);
		text43 = Messages.get(5885);
		text44 = Messages.get(5903);
		text45 = Messages.get(5910);
		text46 = Messages.get(5924);
		text38 = Messages.get(5933);
		text39 = Messages.get(5943);
		text69 = Messages.get(5955);
		text71 = Messages.get(5969);
		text36 = Messages.get(5986);
		// text37 uses the same id here and in loadSecondary, so its text does not change when the
		// table switches between the two sets.
		text37 = Messages.get(3946);
		text31 = Messages.get(5996);
		text47 = Messages.get(6017);
		text53 = Messages.get(6034); 
		text9 = Messages.get(6046);
		// text12 reads the id already used for text64, so both carry identical text in this set.
		text12 =  Messages.get(5728);
		text10 = Messages.get(6052);
		text11 = Messages.get(6068);
		text13 = Messages.get(6085);
		text14=Messages.get(6092);
		text15 = Messages.get(6100);
		text16 = Messages.get(6105);
		text21 = Messages.get(6113);
		text17=Messages.get(6118);
		text18= Messages.get(6126);
		text19 = Messages.get(6134);
		text20 = Messages.get(6145);
		text22=Messages.get(6157);
		text23 = Messages.get(6169);
		text24 = Messages.get(6187);
		// text144 shares its id with text10, so the two fields match under this set.
		text144 = Messages.get(6052);
		text25 = Messages.get(6203);
		text112 = Messages.get(6217);
		text113 = Messages.get(6233);
		text114 = Messages.get(6246);
	
		text77 = Messages.get(6260); 
		text78 = Messages.get(6284);
		text79 = Messages.get(6308);
		text80 = Messages.get(6332);
		text81 = Messages.get(6355);
		
		text82 = Messages.get(6378);
		text83 = Messages.get(6401);
		text84 = Messages.get(6428);
		text85 = Messages.get(6454);
		text86 = Messages.get(6481);
		text87 = Messages.get(6508);
		text88 =  Messages.get(6519);
		text89 = Messages.get(6530);
		// text90, text91 and text92 use the same three ids in both full sets, so switching sets
		// leaves them unchanged.
		text90 = Messages.get(4404);
		text91 = Messages.get(4414);
		text92 = Messages.get(4424);
		text93 = Messages.get(6541);
		text94 = Messages.get(6555);
		text95 = Messages.get(6568);
		text96 = Messages.get(6582);
		text97 = Messages.get(6596);
		text98 = Messages.get(6608);
		text99 = Messages.get(6613);
		text100 = Messages.get(6619);
		text102 = Messages.get(6629);
		text103 = Messages.get(6643);
		text104 = Messages.get(6668);
		text105 = Messages.get(6689);
		text106 = Messages.get(6712);
		text108 = Messages.get(6730);
		text109 = Messages.get(6746);
		// text110 also uses the same id in both full sets; only loadTertiary gives it a different
		// value.
		text110 = Messages.get(2548);
		text111 = Messages.get(6760);
		text115 = Messages.get(6777);
		
		text118 = Messages.get(6785);
		text117 = Messages.get(6798);

		// text116 repeats the id used for text115 just above, so the two fields hold equal text
		// here, although loadSecondary gives them different ids.
		text116 = Messages.get(6777);
		text119 = Messages.get(6813);
		text120 = Messages.get(6829);
		text121 = Messages.get(6836);
		text122 = Messages.get(6842);
		text123 = Messages.get(6849);
		text124 = Messages.get(6855);
		text125 = Messages.get(6862);
		text126 = Messages.get(6869);
		text127 = Messages.get(6876);
		text128 = Messages.get(6881);
		text129 = Messages.get(6889);
	
		text130 = Messages.get(6913);
		text131 = Messages.get(6935);
		text132 = Messages.get(6972);
		text133 = Messages.get(6989);
		text134 = Messages.get(7010);
		text135 = Messages.get(7032);
		text136 = Messages.get(7101);
		text137 = Messages.get(7109);
		text138 = Messages.get(7135);
	
		text139 = Messages.get(7179);
		text140 = Messages.get(7186);
		text141 = Messages.get(7216);
		text142 = Messages.get(7228);
		text145 = Messages.get(7247);
		text146 = Messages.get(7258);
		text147 = Messages.get(7269);
		text148 = Messages.get(7277);
		text149 = Messages.get(7287);
		text150 = Messages.get(7297);
		text151 = Messages.get(7308);
	
		text152 = Messages.get(7320);
		text153 = Messages.get(7340);
		text154 = Messages.get(7361);
		text155 = Messages.get(7378);
		text143 = Messages.get(7388);
		text158 = Messages.get(7397);
		text159 = Messages.get(7410);
		text160 = Messages.get(7430);
		text161 = Messages.get(7451);
		text162 = Messages.get(7457);
		// text163 reuses the id of text147, so both fields hold the same text in this set.
		text163 = Messages.get(7269);
		text164 = Messages.get(7473);
		text165 = Messages.get(7477);
		text166 = Messages.get(7495);
		text167 = Messages.get(2702);
		text168 = Messages.get(7513);
		text169 = Messages.get(7522);
	}
	
	/** Fills the table with the second string set. */
	public final static void loadSecondary() {
		// Writes the same fields as loadPrimary, including every field loadTertiary touches, so
		// calling this after loadTertiary discards the tertiary overrides. Three fields get ""
		// instead of a lookup: text174, text175 and text135.
		text176 = Messages.get(3236);
		text170 = Messages.get(3278);
		text171 = Messages.get(3306);
		text172 = Messages.get(3324);
		text173 = Messages.get(3337);
		// text174 and text175 are set to "" directly, so under this set they are no longer null
		// but empty, and callers get no text for them.
		text174 = "";
		text175 = "";
		text156 = Messages.get(3349);
		text157 = Messages.get(3355);
		text1 = Messages.get(3361);
		text2 = Messages.get(3368);
		text3 = Messages.get(3385);
		text4 = Messages.get(3398);
		text5 = Messages.get(3411);
		text6 = Messages.get(3422);
		text7 = Messages.get(3450);
		text8 = Messages.get(2905);
	
		text56 = Messages.get(3477);
		text57 = Messages.get(3491);
		text58 = Messages.get(3503);
		text72 = Messages.get(3513);
		text73 = Messages.get(3525);
		text74 = Messages.get(3543);
		text75 = Messages.get(3565);
		text76 = Messages.get(3584);
		text59 = Messages.get(2811);
		text60 = Messages.get(3603);
		text61 = Messages.get(3615);
		text62 = Messages.get(3624);
		text68 = Messages.get(3642);
		text63 = Messages.get(3657);
		text64 = Messages.get(3674);
		text65 = Messages.get(3683);
		text66 = Messages.get(3718);
		text67 = Messages.get(3752);

		text29 = Messages.get(3761);
		text26 = Messages.get(3775);
		text27 = Messages.get(3780);
		text28 = Messages.get(3786);
		text30 = Messages.get(3792);
		text50 = Messages.get(3799);
		
		text40 = Messages.get(3816);
		text41 = Messages.get(3825);
		text42 = Messages.get(3829);
		text43 = Messages.get(3838);
		text44 = Messages.get(3851);
		text45 = Messages.get(3867);
		text46 = Messages.get(3882);
		text38 = Messages.get(3886);
		text39 = Messages.get(3896);
		text69 = Messages.get(3906);
		text71 = Messages.get(3920);
		text36 = Messages.get(3938);
		text37 = Messages.get(3946);
		text31 = Messages.get(3953);
		text47 = Messages.get(3967);
		text53 = Messages.get(3979); 
		text9 = Messages.get(3992);
		// text12 shares its id with text64 in this set as well, so the pairing from loadPrimary
		// holds under both sets.
		text12 = Messages.get(3674);
		text10 = Messages.get(3997);
		text11 = Messages.get(4010);
		text13 = Messages.get(4020);
	
		text14 = Messages.get(4026);
		text15 = Messages.get(4035);
	
		text16 = Messages.get(4040);
		text21 = Messages.get(4049);
		text17 = Messages.get(4054);
		text18 = Messages.get(4061);
		text19 = Messages.get(4069);
		text20 = Messages.get(4076);
		text22 = Messages.get(4086);
		text23 = Messages.get(4099);
		text24 = Messages.get(4140);
		// text144 again shares its id with text10, matching the pairing used in loadPrimary.
		text144 = Messages.get(3997);
		// text25 reuses the id of text17, a pairing that loadPrimary does not have; there the two
		// fields get different ids.
		text25 = Messages.get(4054);
		text112 = Messages.get(4161);
		text113 = Messages.get(4176);
		text114 = Messages.get(4185);
		text77 = Messages.get(4195);
		text78 = Messages.get(4213);
		text79 = Messages.get(4231);
		text80 = Messages.get(4249);
		text81 = Messages.get(4266);
		text82 = Messages.get(4283);
		text83 = Messages.get(4300);
		text84 = Messages.get(4317);
		text85 = Messages.get(4335);
		text86 = Messages.get(4351);
		text87 = Messages.get(4371);
		text88 = Messages.get(4382);
		text89 = Messages.get(4393);
		text90 = Messages.get(4404);
		text91 = Messages.get(4414);
		text92 = Messages.get(4424);
		text93 = Messages.get(4434);
		text94 = Messages.get(4444);
		text95 = Messages.get(4455);
		text96 = Messages.get(4464);
		text97 = Messages.get(4477);
		text98 = Messages.get(4486);
		text99 = Messages.get(4491);
		text100 = Messages.get(4498);
		text102 = Messages.get(4509);
		text103 = Messages.get(4521);
		text104 = Messages.get(4532);
		text105 = Messages.get(4545);
		text106 = Messages.get(4558);
		text108 = Messages.get(4571);
		text109 = Messages.get(4587);
		text110 = Messages.get(2548);
		text111 = Messages.get(4598);
		text115 = Messages.get(4624);
		
		text118 = Messages.get(4635);
		text117 = Messages.get(4642);
		text116 = Messages.get(4647);
		
		text119 = Messages.get(2723);
		text120 = Messages.get(4654);
		text121 = Messages.get(4659);
		text122 = Messages.get(4665);
		text123 = Messages.get(4673);
		text124 = Messages.get(4677);
		// text125 reads the id used for text116, so both hold the same text under this set only.
		text125 = Messages.get(4647);
		text126 = Messages.get(4682);
		text127 = Messages.get(4688);
		text128 = Messages.get(4696);
		text129 = Messages.get(4705);
		text130 = Messages.get(4719);
		text131 = Messages.get(4733);
	
		text132 = Messages.get(4761);
		text133 = Messages.get(4777);
		text134 = Messages.get(4792);
		// text135 is set to "" here rather than looked up, so under this set it is empty while
		// loadPrimary gives it a message.
		text135 = "";
		text136 = Messages.get(4802);
		text137 = Messages.get(4810);
		text138 = Messages.get(4828);
		text139 = Messages.get(4868);
		text140 = Messages.get(4876);
		text141 = Messages.get(4908);
		text142 = Messages.get(4918);
		text145 = Messages.get(4928);
		text146 = Messages.get(4937);
		text147 = Messages.get(4941);
	
		text148 = Messages.get(4948);
		text149 =Messages.get(4953);
		text150 =Messages.get(4956);
		text151 = Messages.get(4961);
		text152 = Messages.get(4971);
		text153 = Messages.get(4986);
		text154 = Messages.get(5002);
		text155 = Messages.get(5018);
		text143 = Messages.get(5026);
		text158 = Messages.get(5033);
		text159 = Messages.get(5045);
		text160 = Messages.get(5063);
		text161 = Messages.get(5082);
		text162 = Messages.get(5090);
		text163 = Messages.get(5104);
		text164 = Messages.get(5111);
		text165 = Messages.get(5116);
		text166 = Messages.get(5133);
		text167 = Messages.get(5150);
		text168 = Messages.get(5159);
		text169 = Messages.get(5165);
	}

	/** Replaces part of the current strings with the third set. */
	public final static void loadTertiary() {
		// Assigns only text8, text77 to text81, text97 to text100, text102 to text106 and text108
		// to text111; all other fields keep the values of the last full load. Its result therefore
		// depends on the call order: run after loadPrimary or loadSecondary, it layers these
		// values onto that set, and run before either, untouched fields stay at their "" or null
		// start values.
		text8 = Messages.get(7693);
		text77 = Messages.get(7707);
		text78 = Messages.get(7727);
		text79 = Messages.get(7743);
		text80 = Messages.get(7761);
		text81 = Messages.get(7783);
		text97 = Messages.get(7797);
		// text98 gets the same id loadPrimary uses, so after loadPrimary this line leaves it
		// unchanged, and after loadSecondary it switches text98 to the primary text.
		text98 = Messages.get(6608);
		text99 = Messages.get(7808);
		text100 = Messages.get(7813);
		text102 = Messages.get(7824);
		text103 = Messages.get(7834);
		text104 = Messages.get(7848);
		text105 = Messages.get(7859);
		text106 = Messages.get(7872);
		// As with text98, text108 reuses loadPrimary's id, so it only changes when the secondary
		// set was active.
		text108 = Messages.get(6730);
		text109 = Messages.get(7885);
		// text110 gets an id used by neither full set, so this is the one place where its text can
		// differ from the value it has under both loadPrimary and loadSecondary.
		text110 = Messages.get(7895);
		text111 = Messages.get(7904);
	}
}
