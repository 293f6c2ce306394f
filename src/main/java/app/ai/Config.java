package app.ai;

// A board configuration entry together with its score
public class Config
{
	public short position;
	public byte black;
	public boolean queenUp;
	public byte pawn;
	public byte elephant;
	public byte bishop;
	public int score;

	/**
	 * Narrowing casts keep only the low bits, so a position above 32767 or piece values above 127
	 * wrap silently.
	 */
	public Config(int position, int black, boolean queenUp, int pawn, int elephant, int bishop, int score )
	{
		this.position = (short)position;
		this.black = (byte)black;
		this.queenUp = queenUp;
		this.pawn = (byte)pawn;
		this.elephant = (byte)elephant;
		this.bishop = (byte)bishop;
		this.score = score;
	}
};
