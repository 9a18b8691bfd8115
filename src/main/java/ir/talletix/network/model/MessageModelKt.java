package ir.talletix.network.model;

import java.util.Locale;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

import kotlin.text.MatchResult;

public final class MessageModelKt {

    @NotNull
    public static final MessageType getMessageTypeFromString(@NotNull String input) {
        // Matches an uppercase tag at the very start only, e.g. "[ERROR] x" gives group 1 =
        // "ERROR".
        MatchResult matchResult = new Regex("^\\[([A-Z]+)]").find(input, 0);
        String firstKey = matchResult != null ? matchResult.getGroupValues().get(1) : null;
        // The tag is matched in lowercase, the form of the MessageType values. No tag, or a tag
        // matching no value, yields INFO.
        MessageType from = MessageType.Companion.fromValueOrNull(firstKey != null ? firstKey.toLowerCase(Locale.ROOT) : "");
        if (from != null) {
            return from;
        } else {
            return MessageType.INFO;
        }
    }

    @NotNull
    public static final String stripMessagePrefix(@NotNull String input) {
        // Removes the same leading tag plus any following whitespace; input without a tag comes
        // back unchanged.
        return new Regex("^\\[[A-Z]+]\\s*").replace(input, "");
    }
}
