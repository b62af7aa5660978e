/*
 * Hands back the given stream unchanged; numberOfLines is never read.
 */
package Utilitys;

import java.io.IOException;
import java.io.InputStream;

public class lineRemover
{

	public static InputStream removeLinesFromTheBeginning(InputStream is, int numberOfLines) throws IOException
	{
		return is;
	}
}
