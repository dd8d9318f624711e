package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Keeps the scores the user entered in a record store, one record per match: its id, then the
 * home and the away score, -1 where a score is empty.
 */
public final class MatchStore {
    private static final String STORE_NAME = "resultados";


    /**
     * Reads the saved scores and sets them on the matches with the same id. A store that was
     * never written holds nothing, which is not an error.
     * @param matches the matches of the cup
     */
    public void loadResults(Vector matches) throws RecordStoreException, IOException {
        RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
        try {
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.nextRecord()));
                int id = in.readInt();
                int home = in.readInt();
                int away = in.readInt();
                for (int i = 0; i < matches.size(); i++) {
                    Match match = (Match) matches.elementAt(i);
                    if (match.getId() == id) {
                        match.setHomeScore(home < 0 ? null : new Integer(home));
                        match.setAwayScore(away < 0 ? null : new Integer(away));
                    }
                }
            }
            records.destroy();
        } finally {
            store.closeRecordStore();
        }
    }


    /**
     * Saves the current scores of a match, replacing what was saved for it before
     * @param match the match whose scores changed
     */
    public void saveResult(Match match) throws RecordStoreException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(match.getId());
        out.writeInt(match.getHomeScore() == null ? -1 : match.getHomeScore().intValue());
        out.writeInt(match.getAwayScore() == null ? -1 : match.getAwayScore().intValue());
        byte[] data = bytes.toByteArray();

        RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
        try {
            // The id leads each record, so the match's earlier record is found by its first int.
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            int recordId = -1;
            while (records.hasNextElement() && recordId < 0) {
                int next = records.nextRecordId();
                if (new DataInputStream(new ByteArrayInputStream(store.getRecord(next))).readInt() == match.getId()) {
                    recordId = next;
                }
            }
            records.destroy();
            if (recordId < 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(recordId, data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }
}
