/**
 * Holds an axis-aligned rectangle with an ID and tests whether a point lies strictly inside it.
 */
final class SensibleRectangle
{
	public int x,y,h,w;
 	public int ID;
    
    SensibleRectangle(int x, int y, int w, int h,int ID)
    {
        this.x = x; this.y = y; this.h = h; this.w = w;
        this.ID = ID;
    }
    
    public final boolean PointBelongsHere(int _x, int _y)
    {
    	// Edges are excluded: with x=10 and w=5, only _x from 11 to 14 passes.
    	if (_x > x && _x < x+w && _y > y && _y < y+h)
    		return true;
    	return false;
    }
    
    

}
