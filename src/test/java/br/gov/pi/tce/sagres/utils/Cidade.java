/*
 * JPA entity with a generated id, a required name and an optional non-negative value, whose Bean
 * Validation messages are what ControllerTCETest expects validateEntity to return.
 */
package br.gov.pi.tce.sagres.utils;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Entidade de teste, gravada no banco H2 em memoria da unidade de persistencia testePU
 */
@Entity
public class Cidade {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Cidade("T") breaks the 2 to 40 length rule with its single letter.
     */
    @NotNull(message = "Informe o nome")
    @Size(min = 2, max = 40, message = "O nome deve ter de 2 a 40 letras")
    private String nome;
    /**
     * A null valor passes, since DecimalMin treats null as valid; only negative numbers fail.
     */
    @DecimalMin(value = "0", message = "O valor nao pode ser negativo")
    private BigDecimal valor;

    /**
     * JPA needs the no-argument constructor to build rows read from the database.
     */
    public Cidade() {
    }

    public Cidade(String nome) {
        this.nome = nome;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }
}
