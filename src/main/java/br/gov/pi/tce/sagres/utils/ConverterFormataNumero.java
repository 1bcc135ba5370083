/*
 * Beans-binding converter that left-pads text with zeros to a fixed width, 8 unless the
 * constructor sets another, and applies the same padding in both directions.
 */
package br.gov.pi.tce.sagres.utils;

import org.jdesktop.beansbinding.Converter;

/**
 * Classe para formatar numero com zeros a esquerda
 * @see org.jdesktop.beansbinding.Converter
 */
public class ConverterFormataNumero extends Converter {

    private int qtdeCaracteres = 8;

    public ConverterFormataNumero() {
    }

    public ConverterFormataNumero(int qtdeCaracteres) {
        this.qtdeCaracteres = qtdeCaracteres;
    }

    @Override
    public Object convertForward(Object value) {
        String valor = (String) value;
        // With width 8, "123" becomes "00000123"; a value that is not a String fails the cast with
        // ClassCastException.
        valor = org.hibernate.tool.hbm2x.StringUtils.leftPad(valor, qtdeCaracteres, "0");
        return valor;
    }

    @Override
    public Object convertReverse(Object value) {
        String valor = (String) value;
        valor = org.hibernate.tool.hbm2x.StringUtils.leftPad(valor, qtdeCaracteres, "0");
        return valor;
    }
}
