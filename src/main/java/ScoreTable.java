/*
 * Five high-score entries, best first, kept in one persistent record. addScore ranks a new score
 * against them, shifts the lower entries down and saves.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class ScoreTable {
    
    public SaveRecord[] entries;
    

    public ScoreTable() {
        entries = new SaveRecord[5];

		for (int i = 0; i < 5; i++) {
			entries[i] = new SaveRecord();
		}
    }

    
    public final void load() {
        SaveStore store = new SaveStore();
		DataInputStream fileStream = store.openForRead("mdev.rec");
		
		try {
			for (int i = 0; i < 5; i++) {
				// A read failure is printed, and entries not yet read keep their previous values.
				entries[i].readFrom(fileStream);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		store.flush();
    }
    
    
    public final void save() {
        SaveStore store = new SaveStore();

        DataOutputStream fileStream = store.openForWrite("mdev.rec");

        try {

			for (int i = 0; i < 5; i++) {
				entries[i].writeTo(fileStream);
			}

        } catch (Exception e) {
            e.printStackTrace();
        }

        store.flush();
    }
    
    
    /**
     * The new score goes first in a six-slot array, so with the stable descending sort it ranks
     * above equal stored scores; if it sorts sixth it is rejected. With stored 500, 400, 300, 200,
     * 100 and a new 250, position is 3: 200 moves to slot 4 and 100 drops off.
     */
    public final boolean addScore(String name, int finalScore){
    	int[] scoreArray = new int[6];
    	scoreArray[0] = finalScore;
    	for (int i = 0; i < 5; i++) {
			scoreArray[i + 1] = entries[i].score;
		}
    	
    	int[] sortedIndices = GameUtils.sortIndices(scoreArray);
    	int position = -1;
    	for (int i = 0; i < 5; ++i) {
			if (sortedIndices[i] == 0) {
				position = i;
			}
		}
    	if (position == -1) {
			return false;
		}
    	for (int i = 4; i > position; --i) {
			this.entries[i].copyFrom(this.entries[i - 1]);
		}
    	this.entries[position].label = name;
    	this.entries[position].score = finalScore;
    	this.save();
    	return true;
    }
}
