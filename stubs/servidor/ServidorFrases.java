// Stand-in for the site that the app names (www.quotes-site.example and www.upload-host.example),
// which can't be had here. It serves /frasesfamosas/frasesN.xml from the folder stubs/frasesfamosas
// and takes /frasesfamosas/script.php posts, whose phrases make up the next batch that it serves.
// By hand, as root from the project's root: java stubs/servidor/ServidorFrases.java
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorFrases {
	static final Pattern LOTE = Pattern.compile("/frasesfamosas/frases(\\d+)\\.xml");

	final Path pasta;
	final Map<Integer, String> lotesnovos = new HashMap<Integer, String>();
	final List<Map<String, String>> pendentes = new ArrayList<Map<String, String>>();
	/** Every form posted to script.php, in order. */
	public final List<Map<String, String>> recebidos = new ArrayList<Map<String, String>>();
	HttpServer servidor;

	public ServidorFrases(Path pasta) {
		this.pasta = pasta;
	}

	public static void main(String[] args) throws IOException {
		new ServidorFrases(Paths.get(args.length > 0 ? args[0] : "stubs/frasesfamosas")).iniciar(80);
		System.out.println("Servindo em http://127.0.0.1:80/frasesfamosas/");
	}

	public void iniciar(int porta) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		servidor.createContext("/frasesfamosas/", this::atender);
		servidor.start();
	}

	public void parar() {
		servidor.stop(0);
	}

	synchronized void atender(HttpExchange troca) throws IOException {
		String caminho = troca.getRequestURI().getPath();
		Matcher lote = LOTE.matcher(caminho);
		String resposta = null;
		String tipo = "text/plain; charset=utf-8";
		if (troca.getRequestMethod().equals("GET") && lote.matches()) {
			resposta = lote(Integer.parseInt(lote.group(1)));
			tipo = "text/xml; charset=utf-8";
		} else if (troca.getRequestMethod().equals("POST") && caminho.equals("/frasesfamosas/script.php")) {
			Map<String, String> campos = formulario(troca);
			recebidos.add(campos);
			pendentes.add(campos);
			resposta = "OK";
		}
		byte[] corpo = (resposta == null ? "Não encontrado" : resposta).getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().set("Content-Type", tipo);
		troca.sendResponseHeaders(resposta == null ? 404 : 200, corpo.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(corpo);
		}
	}

	/** Batch n: its file in the folder, else one made once from the phrases posted since, else null. */
	String lote(int n) throws IOException {
		Path arquivo = pasta.resolve("frases" + n + ".xml");
		if (Files.isRegularFile(arquivo)) {
			return new String(Files.readAllBytes(arquivo), StandardCharsets.UTF_8);
		}
		if (!lotesnovos.containsKey(n) && !pendentes.isEmpty()) {
			StringBuilder lote = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<frases>\n");
			for (Map<String, String> campos : pendentes) {
				lote.append("\t<frase frase=\"").append(xml(campos.get("frase"))).append("\" autor=\"").append(xml(campos.get("autor")))
						.append("\" categoria=\"").append(xml(campos.get("categoria"))).append("\" />\n");
			}
			lotesnovos.put(n, lote.append("</frases>\n").toString());
			pendentes.clear();
		}
		return lotesnovos.get(n);
	}

	static Map<String, String> formulario(HttpExchange troca) throws IOException {
		String tipo = troca.getRequestHeaders().getFirst("Content-Type");
		Matcher charset = Pattern.compile("charset=([^;\\s]+)").matcher(tipo == null ? "" : tipo);
		// ISO-8859-1 where the request names none, as HTTP/1.1 has it (and the app's form sends).
		String codificacao = charset.find() ? charset.group(1) : "ISO-8859-1";
		String corpo = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> campos = new HashMap<String, String>();
		for (String par : corpo.split("&")) {
			int igual = par.indexOf('=');
			if (igual > 0) {
				campos.put(URLDecoder.decode(par.substring(0, igual), codificacao), URLDecoder.decode(par.substring(igual + 1), codificacao));
			}
		}
		return campos;
	}

	static String xml(String texto) {
		return texto == null ? "" : texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
