package standin.card;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

import java.io.IOException;

/**
 * Part of the card stand-in (it stands in for the NFC hardware and the card in its field): the
 * IsoDep of a Tag that CitizenCard.tag() made talks to that card, which answers each APDU from its
 * own state. Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(IsoDep.class)
public class ShadowCitizenCardIsoDep extends ShadowBasicTagTechnology {

    @RealObject
    private IsoDep realIsoDep;

    private CitizenCard card() throws IOException {
        CitizenCard card = CitizenCard.of(realIsoDep.getTag());
        if (card == null) {
            throw new TagLostException("Tag was lost.");
        }
        return card;
    }

    @Override
    @Implementation
    protected void connect() throws IOException {
        card().connect();
        super.connect();
    }

    @Implementation
    protected byte[] transceive(byte[] data) throws IOException {
        if (!isConnected()) {
            throw new IllegalStateException("Call connect() first!");
        }
        return card().transceive(data);
    }
}
