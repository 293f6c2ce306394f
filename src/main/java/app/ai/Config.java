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
	 * Narrowing casts keep only the low bits, so a score above 32767 or depth and point values
	 * above 127 wrap silently.
	 */
	public Config(int score, int depth, boolean exact, int from, int to, int removed, int key )
	{
		this.first = (short)score;
		this.second = (byte)depth;
		this.flag = exact;
		this.third = (byte)from;
		this.fourth = (byte)to;
		this.fifth = (byte)removed;
		this.key = key;
		this.depth = depth;
	}
};
