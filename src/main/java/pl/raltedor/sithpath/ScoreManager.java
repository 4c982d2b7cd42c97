/*
 * Keeps a combo score in static fields, so all instances share it and each constructor call resets
 * it.
 */
package pl.raltedor.sithpath;

public class ScoreManager {

	private static long lastTime;
	private static int total;

	public ScoreManager()
	{
	    ClearScores();
	}

	public void AddPoints(int points)
	{
	    long currentTime = System.currentTimeMillis();
	    // A gap of 4 seconds or more between hits resets the score
	    if (currentTime - lastTime >= 4 * 1000)
	    {
	        // The hit that ends a gap scores nothing, so hits of 10 then 5 two seconds apart leave
	        // 5.
	        ClearScores();
	    }
	    else
	    {
	        total += points;
	    }

	    lastTime = currentTime;
	}

	public void ClearScores()
	{
	    total = 0;
	    lastTime = 0;
	}

	public int GetScores()
	{
	    return total;
	}

	@Override
	public String toString()
	{
	    return Integer.toString(total);
	}
}
