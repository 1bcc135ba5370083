/*
 * Checks each converter in both directions with fixed inputs.
 */
package br.gov.pi.tce.sagres.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Os tres Converters, nos dois sentidos
 */
public class ConvertersTest {

    @Test
    public void formataNumeroPreencheComZeros() {
        // The default width pads to eight digits and the reverse direction pads too; the int
        // constructor sets the width, here five.
        assertEquals("00000042", new ConverterFormataNumero().convertForward("42"));
        assertEquals("00000042", new ConverterFormataNumero().convertReverse("42"));
        assertEquals("00042", new ConverterFormataNumero(5).convertForward("42"));
    }

    @Test
    public void saldoTrocaCodigoEDescricao() {
        assertEquals("0 - Devedor", new ConverterSaldo().convertForward("0"));
        assertEquals("1 - Credor", new ConverterSaldo().convertForward("1"));
        // Any code other than 0 and 1, here 7, is shown as misto.
        assertEquals("2 - Misto", new ConverterSaldo().convertForward("7"));
        assertEquals("0", new ConverterSaldo().convertReverse("0 - Devedor"));
        assertEquals("1", new ConverterSaldo().convertReverse("1 - Credor"));
        assertEquals("2", new ConverterSaldo().convertReverse("2 - Misto"));
    }

    @Test
    public void valorTrocaPontoEVirgula() {
        // The scale is kept and no thousands separator is added.
        assertEquals("1234,50", new ConverterValor().convertForward(new BigDecimal("1234.50")));
        // BigDecimal equals also compares scale, so 12,5 must come back as 12.5, not 12.50.
        assertEquals(new BigDecimal("12.5"), new ConverterValor().convertReverse("12,5"));
    }
}
