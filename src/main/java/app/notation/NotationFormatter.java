package app.notation;

import app.ai.BoardTables;
import app.ai.HashTable;
import app.text.Messages;

// Builds and prints text for moves and search results
public class NotationFormatter
{
	// two text parts for each position index, printed one after the other
  static String[][] pairs = 
  {{Messages.get(92),Messages.get(92)},
  		{Messages.get(298),Messages.get(300)},{Messages.get(302),Messages.get(300)},{Messages.get(304),Messages.get(300)},
  		{Messages.get(306),Messages.get(308)},{Messages.get(302),Messages.get(308)},{Messages.get(310),Messages.get(308)},
  		{Messages.get(312),Messages.get(314)},{Messages.get(302),Messages.get(314)},{Messages.get(316),Messages.get(314)},
  		{Messages.get(298),Messages.get(318)},{Messages.get(306),Messages.get(318)},{Messages.get(312),Messages.get(318)},
  		{Messages.get(316),Messages.get(318)},{Messages.get(310),Messages.get(318)},{Messages.get(304),Messages.get(318)},
  		{Messages.get(312),Messages.get(320)},{Messages.get(302),Messages.get(320)},{Messages.get(316),Messages.get(320)},
  		{Messages.get(306),Messages.get(322)},{Messages.get(302),Messages.get(322)},{Messages.get(310),Messages.get(322)},
  		{Messages.get(298),Messages.get(324)},{Messages.get(302),Messages.get(324)},{Messages.get(304),Messages.get(324)}};

  /**
   * Prints one move to the log as optional origin, target, then optional removed point; each index must
   * lie within pairs (0..24) or the lookup throws.
   */
  public final static void printEntry( int from, int to, int removed )
  {
		// a zero origin or removed point is left out of the output
	  if (from != 0)
	  {
      Logger.printAt(pairs[from][0],Logger.levelLow);
      Logger.printAt(pairs[from][1],Logger.levelLow);
			Logger.printAt(Messages.get(92),Logger.levelLow);
		}
		
		Logger.printAt(pairs[to][0],Logger.levelLow);
		Logger.printAt(pairs[to][1],Logger.levelLow);
	  if (removed == 0)
  		Logger.printAt(Messages.get(80),Logger.levelLow);
  		
		if (removed != 0)
  	{
  		Logger.printAt(Messages.get(1348),Logger.levelLow);
			 	  
			// The removed point uses the same two-part names as the others, after the joining text.
			Logger.printAt(pairs[removed][0],Logger.levelLow);
			Logger.printAt(pairs[removed][1],Logger.levelLow);
  		Logger.printAt(Messages.get(80),Logger.levelLow);
  	}
  }

  /**
   * Returns a fixed text when to is zero, since a zero target marks no move; from and removed
   * of zero are simply omitted.
   */
  public final static String format( int from, int to, int removed )
  {
  	String output = "";
  	if (to == 0)
  		return Messages.get(82);

  	if (from != 0)
  		output += BoardTables.descriptions[from] + Messages.get(92);

  	output += BoardTables.descriptions[to];
  	if (removed == 0)
  		output += Messages.get(80);

		if (removed != 0)
  		output += Messages.get(94) + BoardTables.descriptions[removed] + Messages.get(80);
			
  	return output;
  }

  public final static String formatOutcome( int bestScore, int[][] bestLine, long time, int outputMoves )
  {
  	String output = "";
  	int i = 0;
  	// A row with zero in column 0 or column 2 ends the line; with no such row before the array
  	// ends, indexing runs past it and throws.
  	while (bestLine[i][0] != 0 && bestLine[i][2] != 0)
  	{
  		output += format( bestLine[i][1], bestLine[i][2], bestLine[i][3] ) + Messages.get(80);
  		i++;
  		
  		// outputMoves caps the moves shown; zero or a negative cap never matches i, so the whole
  		// line is printed.
  		if (i == outputMoves)
  			break;
  	}
  	output += Messages.get(80);
  	
  	// scores beyond +/-900 are counted down from +/-999 in steps of two
  	if (bestScore > 900)
  	{
  		// Mate distance from 999 in plies halved: 999 or 998 gives zero and takes the immediate
  		// text, 995 gives (4/2)+1 = 3.
  		if ((999 - bestScore)/2 == 0)
  			output += Messages.get(801); 
			else
  				output += Messages.get(809) + ((999 - bestScore)/2 + 1); 
  	}	
  	else if (bestScore < -900)
  	{
  		// Mirrors the positive case without the +1: -995 gives -((-4)/2) = 2, and Java division
  		// truncates toward zero.
  		if ((-999 - bestScore)/2 == 0)
  			output += Messages.get(801); 
			else
  			output += Messages.get(818) + (-((-999-bestScore)/2)); 
  	}
  	else if (bestScore > 100)
  		output += Messages.get(829);
  	else if (bestScore > 60)
  		output += Messages.get(834);
  	else if (bestScore > 35)
  		output += Messages.get(837);
  	else if (bestScore > 15)
  		output += Messages.get(842);
  	else if (bestScore < -100)
  		output += Messages.get(845);
  	else if (bestScore < -60)
  		output += Messages.get(850);
  	else if (bestScore < -35)
  		output += Messages.get(853);
  	else if (bestScore < -15)
  		output += Messages.get(858);
  	else
  		output += Messages.get(861);
  	
  	if (time != 0)
  	{
  		output += Messages.get(1029);
			// Time is taken as milliseconds and shown in whole seconds, so 1999 prints as 1.
			output += time/1000 + Messages.get(1048);  	   		
  	}
  	
  	return output;
  }

  public final static String formatSummary( int bestScore, int[][] bestLine, int depth, int outputMoves )
  {
  	String output = "";
  	int i = 0;
  	// Same walk and cap as formatOutcome; only the trailing figure differs, the search depth
  	// instead of a time.
  	while (bestLine[i][0] != 0 && bestLine[i][2] != 0)
  	{
  		output += format( bestLine[i][1], bestLine[i][2], bestLine[i][3] ) + Messages.get(80);
  		i++;
  		
  		if (i == outputMoves)
  			break;
  	}
  	output += Messages.get(80);
  	
  	// scores beyond +/-900 are counted down from +/-999 in steps of two
  	if (bestScore > 900)
  	{
  		if ((999 - bestScore)/2 == 0)
  			output += Messages.get(801); 
			else
  				output += Messages.get(809) + ((999 - bestScore)/2 + 1); 
  	}	
  	else if (bestScore < -900)
  	{
  		if ((-999 - bestScore)/2 == 0)
  			output += Messages.get(801); 
			else
  			output += Messages.get(818) + (-((-999-bestScore)/2)); 
  	}
  	else if (bestScore > 100)
  		output += Messages.get(829);
  	else if (bestScore > 60)
  		output += Messages.get(834);
  	else if (bestScore > 35)
  		output += Messages.get(837);
  	else if (bestScore > 15)
  		output += Messages.get(842);
  	else if (bestScore < -100)
  		output += Messages.get(845);
  	else if (bestScore < -60)
  		output += Messages.get(850);
  	else if (bestScore < -35)
  		output += Messages.get(853);
  	else if (bestScore < -15)
  		output += Messages.get(858);
  	else
  		output += Messages.get(861);
  	
  	if (depth != 0)
  	{
  		output += Messages.get(863);
			output += depth;  	   		
  	}
  	
  	return output;
  }

  public final static void printBlock(int bestScore, int[][][] bestLine, long time, HashTable h)
  {
		Logger.printAt(Messages.get(1013),Logger.levelLow);
		int i = 0;
		// Only column 0 ends this loop, so rows with a zero origin still reach printEntry, unlike
		// the formatters.
		while (bestLine[0][i][0] != 0)
		{
			printEntry( bestLine[0][i][1], bestLine[0][i][2], bestLine[0][i][3] );
			i++;
		}
		Logger.printAt(Messages.get(1024),Logger.levelLow);
		// Adds a prefix only for positive scores; negative numbers carry their own sign.
		if (bestScore > 0)
			Logger.printAt(Messages.get(1027),Logger.levelLow);
		Logger.printNumberAt(bestScore,Logger.levelLow);
		Logger.printAt(Messages.get(1029),Logger.levelLow);
		Logger.printNumberAt(time,Logger.levelLow);
		Logger.printLineAt(Messages.get(1033) + h.size() + Messages.get(1036),Logger.levelLow);
  }

  public final static void printReport(int bestScore, int[][][] bestLine, long time, HashTable h)
  {
  	// Only the first line of bestLine is reported, capped at seven moves; h is not read here.
		System.out.println( Messages.get(1041) + formatOutcome( bestScore, bestLine[0], time, 7 ) );
  }
}
