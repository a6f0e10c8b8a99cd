/*
 * Declares the operations of a character and token scanner: stepping through input, reading the
 * current token as text or as numeric types, and scanning strings, symbols, numbers, longs and
 * enums, some of them against a SymbolCache. No implementation is given, so state and call order
 * are set by implementers.
 */
package scan;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.TimeZone;

public interface TokenScanner {

    int intValue();

    Number numberValue();

    int bufferPosition();

    long longValue();

    void expect(int sym);

    void setToken(int token);

    Locale getLocale();

    boolean isEnabled(ScanFeature feature);

    void close();

    void consumeComma();

    void reset();

    TimeZone getTimeZone();

    String symbol();

    /**
     * Symbol scans take a SymbolCache to look names up in.
     */
    String scanSymbol(SymbolCache symbolTable);

    float floatValue();

    String stringValue();

    void resetBuffer();

    void scanNumberTail();

    int hexValue(char c);

    byte[] getBytes();

    String scanString(char terminator);

    int tokenLength();

    String scanSymbolPlain(SymbolCache symbolTable);

    int tokenKind();

    char currentChar();

    String numberString();

    String text();

    /**
     * Takes a flag named longTypeSupport that may affect which Number type is returned.
     */
    Number scanNumber(boolean longTypeSupport);

    char next();

    BigDecimal decimalValue();

    void nextToken();

    void skipBlank();

    boolean isNumberStart();

    boolean isEof();

    String scanStringKey(SymbolCache symbolTable, char terminator);

    long scanLong(char prefix);

    Enum<?> scanEnum(Class<?> enumType, SymbolCache symbolTable, char terminator);
}
