/*
 * Beans-binding converter between BigDecimal amounts and text with a comma decimal separator,
 * swapping commas and dots in each direction.
 */
package br.gov.pi.tce.sagres.utils;

import java.math.BigDecimal;

import org.jdesktop.beansbinding.Converter;

public class ConverterValor extends Converter {

    private final char VIRGULA = ',';
    private final char PONTO = '.';

    @Override
    public Object convertForward(Object value) {
        BigDecimal valor = (BigDecimal) value;
        // Engineering notation may add an exponent, such as 1.2E+3, for some scales; plain values
        // like 12.50 stay "12.50" and become "12,50".
        String novoValor = valor.toEngineeringString();

        return converte(novoValor);
    }

    @Override
    public Object convertReverse(Object value) {
        String valorDigitado = (String) value;
        String novoValor = converte(valorDigitado);
        // Typed "1.234,5" becomes "1,234.5", which Double.parseDouble rejects with
        // NumberFormatException.
        return BigDecimal.valueOf(Double.parseDouble(novoValor));
    }

    // troca virgulas por pontos e pontos por virgulas
    private String converte(String valorDigitado) {
        // Each character is checked once: commas become dots, dots become commas, everything else
        // is copied.
        String novoValor = "";
        for (int i = 0; i < valorDigitado.length(); i++) {

            if (valorDigitado.charAt(i) == VIRGULA) {
                novoValor += PONTO;
            } else {
                if (valorDigitado.charAt(i) == PONTO) {
                    novoValor += VIRGULA;
                } else {
                    novoValor += String.valueOf(valorDigitado.charAt(i));
                }
            }
        }
        return novoValor;
    }
}
