package app.ai;

/**
 * Holds from, to and cost values together with an optional side table,
 * a weight, a result and a mark.
 */
public class Cursor {
    public int
            from,
            to,
            cost,
            weight,
            result;

    public Side table;

    int mark;


    public Cursor() {
        table = new Side();
    }

    /**
     * This constructor leaves table null, unlike the no-argument one.
     */
    public Cursor(int from, int to, int cost) {
        this.from = from;
        this.to = to;
        this.cost = cost;
        this.result = 0;
    }

    public Cursor(int from, int to, int cost, Side table, int weight, int flags) {
        this.table = table;
        this.weight = weight;
        this.result = flags;
        this.from = from;
        this.to = to;
        this.cost = cost;
    }

    public final void setMark(int mark) {
        this.mark = mark;
    }
}
