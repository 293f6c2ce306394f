/*
 * Writes text to standard output only while a shared static debug switch is on and the given level
 * is at most 3; disable switches every method off for the rest of the run, with no way back on.
 */
package app.notation;

public class Logger
{
	private static boolean debug = true;
	private static int loggingLevel = 3;

	public static int levelLow = 1;
	public static int levelMid = 2;
	public static int levelHigh = 3;
  	
	public final static void disable()
	{
		debug = false;
	}
	
  public final static void printLineAt( String line, int level )
  {
  	if (debug && level <= loggingLevel)
  		System.out.println(line);
  }
  
  public final static void printLine( String line )
  {
  	// The level here is the public, mutable levelHigh, so reassigning it changes whether plain
  	// lines print.
  	if (debug && levelHigh <= loggingLevel)
  		System.out.println(line);
  }

  public final static void printAt( String stuff, int level)
  {
  	if (debug && level <= loggingLevel)
  		System.out.print(stuff);
  }

  public final static void printNumberAt( long stuff, int level)
  {
  	if (debug && level <= loggingLevel)
  		System.out.print(stuff);
  }
 }
