package app.ai;

// A board configuration entry together with its score
public class Config extends HashTable.HashEntry
{
	public short first;
	public byte second;
	public boolean flag;
	public byte third;
	public byte fourth;
	public byte fifth;

	/**
	 * Narrowing casts keep only the low bits, so a position above 32767 or piece values above 127
	 * wrap silently.
	 */
	public Config(int position, int black, boolean queenUp, int pawn, int elephant, int bishop, int score )
	{
		this.first = (short)position;
		this.second = (byte)black;
		this.flag = queenUp;
		this.third = (byte)pawn;
		this.fourth = (byte)elephant;
		this.fifth = (byte)bishop;
		this.key = score;
		this.depth = black;
	}
};
