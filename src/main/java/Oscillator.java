/**
 * Classe com métodos para gerar números oscilando com o uso de SineTable.
 */
final public class Oscillator extends BaseScreen {
	/**
	 * Período do ciclo.
	 */
	public long period;
	/**
	 * Limites do ciclo.
	 */
	public int range, min, max;
	/**
	 * Fase atual.
	 */
	public int phase;
	/**
	 * Dados do seno atual.
	 */
	public int value, amplitude, sine;
	/**
	 * Velocidade do ciclo.
	 */
	public int speed;
	/**
	 * Construtor com velocidade do ciclo.
	 * @param speed Velocidade em TRUNCS por tick.
	 */
	public Oscillator(int speed) {
		// Default limits are 0..2048.
		this(speed, 0, 2048);
	}
	/**
	 * Construtor com opção de limites.
	 * @param speed Velocidade em TRUNCS por tick.
	 * @param start Limite inicial do ciclo.
	 * @param end   Limite final do ciclo.
	 */
	public Oscillator(int speed, int start, int end) {
		// inicia as variáveis.
		period     = SineTable.cycle << 10;
		// Phase is fixed point with 10 fractional bits, so period is the table cycle shifted left
		// by 10.
		this.speed = speed;
		this.min   = start;
		this.max   = end;
		// Inclusive range, e.g. 0..2048 gives 2049.
		range = end - start + 1;
	}
	/**
	 * Reflete a fase atual quando ela está entre 1/4 e 3/4 do ciclo.
	 */
	final public void wrapPhase() {
		final int threshHold = (SineTable.cycle << 10) / 2,
			      addedValue = threshHold / 2;
		//
		if (phase > threshHold + addedValue || phase <= addedValue) {
			// The mirrored phase equals six quarter cycles minus phase and can exceed period;
			// nextValue reduces it.
			return;
		}
		// reflete o valor.
		phase = threshHold + addedValue + (addedValue - (phase - threshHold));
	}
	/**
	 * Reinicia o valor da fase do ciclo.
	 */
	final public void reset() {
		phase = 0;
		// determina o valor inicial do seno.
		nextValue(0);
	}
	/**
	 * Recupera o próximo valor em que o ciclo irá oscilar.
	 * @return  Valor de acordo com a fase, varia entre
	 *         o mínimo e o máximo do ciclo.
	 */
	final public int nextValue(int ticks) {
		phase %= period;
		// gera o próximo valor do seno.
		sine = SineTable.sine(phase >> 10); // seno para uma certa fase.
		// traz para frente o valor de amplitude.
		amplitude  = (sine + 2048) / 2;
		// atualiza o valor do ciclo.
		value = (amplitude * range) >> 11;
		// For sine in -2048..2048, amplitude is 0..2048 and >>11 scales it onto range, e.g. 1024
		// with range 2049 gives 1024. At 2048 the sum reaches max+1, hence the clamp.
		value = min + value;
		// trunca o valor pelo máximo do ciclo.
		value = Math.min ( value, max );
		// atualiza a fase do ciclo.
		phase += speed * ticks;
		return value;
	}
}
